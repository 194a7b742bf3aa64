/*
 * Describes the protobuf layout of a model error statistics record for a Firebase ObjectEncoder in
 * seven fields, tagged 1 to 7. They are a duration in milliseconds, three error fields split into
 * handled, partially handled and unhandled, the model namespace, a delegate filter and an HTTP
 * response code. The descriptors are static and assembled once in the static initializer, and the
 * private constructor makes INSTANCE the only encoder object.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelErrorStats
	implements ObjectEncoder {
	/**
	 * Created first in textual order, before the static block assigns any of the seven descriptor
	 * fields, so the constructor must not depend on them.
	 */
	final static ModelErrorStats INSTANCE = new ModelErrorStats();
	private final static FieldDescriptor durationMsField;
	private final static FieldDescriptor handledErrorsField;
	private final static FieldDescriptor partiallyHandledErrorsField;
	private final static FieldDescriptor unhandledErrorsField;
	private final static FieldDescriptor modelNamespaceField;
	private final static FieldDescriptor delegateFilterField;
	private final static FieldDescriptor httpResponseCodeField;
	
	static {
		// Every field follows the same steps: name the descriptor, build an AtProtobuf holding the
		// tag, and attach it through withProperty before build(). The tags run 1 to 7 with no
		// gaps, and since protobuf identifies fields by tag on the wire, each must stay unique and
		// unchanged.
		final FieldDescriptor.Builder durationMsBuilder;
		durationMsBuilder = FieldDescriptor.builder("durationMs");
		final AtProtobuf durationMsOptions;
		durationMsOptions = AtProtobuf.builder();
		durationMsOptions.tag(1);
		durationMsField = durationMsBuilder.withProperty(durationMsOptions.build()).build();
		final FieldDescriptor.Builder handledErrorsBuilder;
		handledErrorsBuilder = FieldDescriptor.builder("handledErrors");
		final AtProtobuf handledErrorsOptions;
		handledErrorsOptions = AtProtobuf.builder();
		handledErrorsOptions.tag(2);
		handledErrorsField = handledErrorsBuilder.withProperty(handledErrorsOptions.build()).build();
		final FieldDescriptor.Builder partiallyHandledErrorsBuilder;
		partiallyHandledErrorsBuilder = FieldDescriptor.builder("partiallyHandledErrors");
		final AtProtobuf partiallyHandledErrorsOptions;
		partiallyHandledErrorsOptions = AtProtobuf.builder();
		partiallyHandledErrorsOptions.tag(3);
		partiallyHandledErrorsField = partiallyHandledErrorsBuilder.withProperty(partiallyHandledErrorsOptions.build()).build();
		final FieldDescriptor.Builder unhandledErrorsBuilder;
		unhandledErrorsBuilder = FieldDescriptor.builder("unhandledErrors");
		final AtProtobuf unhandledErrorsOptions;
		unhandledErrorsOptions = AtProtobuf.builder();
		unhandledErrorsOptions.tag(4);
		unhandledErrorsField = unhandledErrorsBuilder.withProperty(unhandledErrorsOptions.build()).build();
		final FieldDescriptor.Builder modelNamespaceBuilder;
		modelNamespaceBuilder = FieldDescriptor.builder("modelNamespace");
		final AtProtobuf modelNamespaceOptions;
		modelNamespaceOptions = AtProtobuf.builder();
		modelNamespaceOptions.tag(5);
		modelNamespaceField = modelNamespaceBuilder.withProperty(modelNamespaceOptions.build()).build();
		final FieldDescriptor.Builder delegateFilterBuilder;
		delegateFilterBuilder = FieldDescriptor.builder("delegateFilter");
		final AtProtobuf delegateFilterOptions;
		delegateFilterOptions = AtProtobuf.builder();
		delegateFilterOptions.tag(6);
		delegateFilterField = delegateFilterBuilder.withProperty(delegateFilterOptions.build()).build();
		final FieldDescriptor.Builder httpResponseCodeBuilder;
		// httpResponseCode takes the last tag, 7, so a field appended after it would take 8 to
		// avoid reusing an existing number.
		httpResponseCodeBuilder = FieldDescriptor.builder("httpResponseCode");
		final AtProtobuf httpResponseCodeOptions;
		httpResponseCodeOptions = AtProtobuf.builder();
		httpResponseCodeOptions.tag(7);
		httpResponseCodeField = httpResponseCodeBuilder.withProperty(httpResponseCodeOptions.build()).build();

	}

	private ModelErrorStats() {
		super();
	}

	@Override
	public final void encode(final Object o, final Object o2) {
		android.support.v4.media.UncreatedTypeCast.check(o);
		// The cast to ObjectEncoderContext throws ClassCastException for a context of another
		// type.
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
		// Encoding is not implemented; always fails
		throw null;
	}
}
