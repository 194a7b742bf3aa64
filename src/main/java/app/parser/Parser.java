/*
 * Turns input text into a node tree using settings collected by a Builder. The Builder gathers
 * block parser factories and delimiter processors, plus an optional inline factory, and any
 * extension that implements ParserExtension may add to it through extend. build hands the builder
 * to the private constructor, which fixes these settings into final fields. Each call to parse
 * builds a fresh InlineParserImpl from those settings, parses the input and passes the resulting
 * node through the post-processor step before returning it.
 */
package app.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.parser.block.BlockParserFactory;

import app.parser.internal.InlineParserImpl;
import app.parser.internal.LinkResolverImpl;
import app.parser.internal.ParserContext;

import app.parser.delimiter.DelimiterProcessor;

import app.extension.Extension;

import org.commonmark.node.Node;

public class Parser {

    private final List blockParserFactories;
    private final ParserFactory inlineParserFactory;
    private final List postProcessors;
    private final List delimiterProcessors;

    private Parser(Builder builder) {
        // Merges the builder's own factories with those for the enabled node types, and
        // InlineParserImpl decides how the two are combined.
        blockParserFactories = InlineParserImpl.buildBlockParserFactories(builder.blockParserFactories, builder.enabledNodeTypes);
        // Falls back to a factory that produces LinkResolverImpl when none was set.
        inlineParserFactory = builder.getInlineParserFactory();
        // The builder's lists are held by reference, so adding to the same builder after build
        // also changes this parser.
        postProcessors = builder.postProcessors;
        delimiterProcessors = builder.delimiterProcessors;
        // The handler created here is not kept.
        inlineParserFactory.create(new ParserContext(delimiterProcessors, Collections.EMPTY_MAP));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new state object is made on every call, so nothing from one parse's state carries into the
     * next.
     */
    private InlineParserImpl createState() {
        return new InlineParserImpl(blockParserFactories, inlineParserFactory, delimiterProcessors);
    }

    private Node applyPostProcessors(Node node) {
        Iterator iterator = postProcessors.iterator();
        // Any registered post-processor makes parsing fail.
        if (iterator.hasNext()) {
            android.support.v4.media.UncreatedTypeCast.check(iterator.next());
            throw null;
        }
        return node;
    }

    public Node parse(String input) {
        if (input == null) {
            throw new NullPointerException("input must not be null");
        }

        return applyPostProcessors(createState().parse(input));
    }

    public static class Builder {

        private final List blockParserFactories = new ArrayList();
        private final List delimiterProcessors = new ArrayList();
        private final List postProcessors = new ArrayList();
        private Set enabledNodeTypes = InlineParserImpl.defaultBlockTypes();
        private ParserFactory inlineParserFactory;

        /**
         * Only extensions implementing ParserExtension take effect and the rest are skipped, while
         * those that match run in iteration order and each may register into this builder.
         */
        public Builder extensions(Iterable iterable) {
            if (iterable == null) {
                throw new NullPointerException("extensions must not be null");
            }
            for (Extension extension : (Iterable<Extension>) iterable) {
                if (extension instanceof ParserExtension) {
                    ((ParserExtension) extension).extend(this);
                }
            }
            return this;
        }

        public Parser build() {
            return new Parser(this);
        }

        public Builder addBlockParserFactory(BlockParserFactory blockParserFactory) {
            if (blockParserFactory == null) {
                throw new NullPointerException("blockParserFactory must not be null");
            }
            blockParserFactories.add(blockParserFactory);
            return this;
        }

        public Builder addDelimiterProcessor(DelimiterProcessor delimiterProcessor) {
            if (delimiterProcessor == null) {
                throw new NullPointerException("delimiterProcessor must not be null");
            }
            delimiterProcessors.add(delimiterProcessor);
            return this;
        }

        /**
         * Passing null restores the default factory chosen in getInlineParserFactory.
         */
        public Builder setInlineParserFactory(ParserFactory factory) {
            inlineParserFactory = factory;
            return this;
        }

        private ParserFactory getInlineParserFactory() {
            ParserFactory factory = inlineParserFactory;
            return factory != null ? factory :
                    new ParserFactory() {
                        @Override
                        public NodeHandler create(LinkResolver resolver) {
                            return new LinkResolverImpl(resolver);
                        }
                    };
        }
    }

    /**
     * Hook for an extension that receives the builder to register its own factories or processors.
     */
    public interface ParserExtension extends Extension {

        void extend(Builder parserBuilder);

    }
}
