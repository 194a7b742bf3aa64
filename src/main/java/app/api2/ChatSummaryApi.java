/*
 * Declares the OpenAI-compatible chat-completions endpoint used for chat summaries, and builds the
 * structured-output format that the request asks for. getChatSummary posts a GetAnalyzeInfoRequest
 * with an Authorization header and resumes the Continuation with the completion response.
 * SUMMARY_FORMAT exposes the only SummaryFormat instance. Its buildResponseFormat assembles a new
 * json_schema ResponseFormat on every call.
 */
package app.api2;

import com.lanmerex.server.ArrayPropertyDefinition;
import com.lanmerex.server.GetAnalyzeInfoRequest;
import com.lanmerex.server.JsonSchemaDefinition;
import com.lanmerex.server.OpenAiChatCompletionResponse;
import com.lanmerex.server.PropertyDefinition;
import com.lanmerex.server.ResponseFormat;
import com.lanmerex.server.SchemaDefinition;
import com.lanmerex.server.SchemaProperties;
import com.lanmerex.server.SimpleArrayItem;
import com.lanmerex.server.TopicItem;
import com.lanmerex.server.TopicProperties;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ChatSummaryApi {
    /**
     * Interface fields are implicitly public static final, so this is the shared entry point to
     * the schema builder.
     */
    SummaryFormat SUMMARY_FORMAT = SummaryFormat.INSTANCE;

    /**
     * The header is a per-call parameter, so every caller must supply the complete Authorization
     * value itself.
     */
    @POST("/ai/openai/v1/chat/completions")
    Object getChatSummary(@Header("Authorization") String authorization, @Body GetAnalyzeInfoRequest body, Continuation<? super OpenAiChatCompletionResponse> continuation);

    final class SummaryFormat {
        static final SummaryFormat INSTANCE = new SummaryFormat();

        /**
         * The private constructor leaves INSTANCE as the only SummaryFormat.
         */
        private SummaryFormat() {
        }

        /**
         * Builds the schema from the bottom up. It creates the leaf property definitions first,
         * then the topic item object, then the topics array and the root object, and finally wraps
         * them in the json_schema envelope. Nothing is cached, so each call returns a separate
         * object graph.
         */
        public final ResponseFormat buildResponseFormat() {
            ResponseFormat responseFormat = new ResponseFormat();
            responseFormat.setType("json_schema");

            JsonSchemaDefinition jsonSchema = new JsonSchemaDefinition();
            jsonSchema.setName("chat_summary");
            // In OpenAI structured outputs, strict mode needs every property listed as required
            // and additionalProperties set to false. That is why both nested objects below set
            // both.
            jsonSchema.setStrict(true);

            SchemaDefinition schema = new SchemaDefinition();
            schema.setType("object");

            SchemaProperties schemaProperties = new SchemaProperties();

            PropertyDefinition summaryProperty = new PropertyDefinition();
            summaryProperty.setType("string");
            // These descriptions are sent to the model as guidance; only the types and required
            // lists constrain the shape.
            summaryProperty.setDescription("Overall summary, 2-3 sentences summarizing the main chat content");
            schemaProperties.setSummary(summaryProperty);

            ArrayPropertyDefinition topicsProperty = new ArrayPropertyDefinition();
            topicsProperty.setType("array");
            topicsProperty.setDescription("List of topics");

            TopicItem topicItem = new TopicItem();
            topicItem.setType("object");

            TopicProperties topicProperties = new TopicProperties();
            PropertyDefinition titleProperty = new PropertyDefinition();
            titleProperty.setType("string");
            titleProperty.setDescription("Topic title, 5-15 characters");
            topicProperties.setTitle(titleProperty);

            PropertyDefinition contentProperty = new PropertyDefinition();
            contentProperty.setType("string");
            contentProperty.setDescription("Detailed topic content, 2-4 sentences summarizing");
            topicProperties.setContent(contentProperty);

            ArrayPropertyDefinition uidsProperty = new ArrayPropertyDefinition();
            uidsProperty.setType("array");
            uidsProperty.setDescription("List of participating user uids");
            // Each uids element is typed as an integer, so every topic carries an array of numeric
            // ids.
            SimpleArrayItem uidItem = new SimpleArrayItem();
            uidItem.setType("integer");
            uidsProperty.setItems(uidItem);
            topicProperties.setUids(uidsProperty);

            PropertyDefinition msgCountProperty = new PropertyDefinition();
            msgCountProperty.setType("integer");
            msgCountProperty.setDescription("Number of messages in the topic");
            topicProperties.setMsgCount(msgCountProperty);

            topicItem.setProperties(topicProperties);
            // These strings must match the property names that TopicProperties serializes to. With
            // strict mode, any mismatch leaves the schema inconsistent.
            topicItem.setRequired(CollectionsKt.listOf("title", "content", "uids", "msgCount"));
            topicItem.setAdditionalProperties(false);

            topicsProperty.setItems(topicItem);
            schemaProperties.setTopics(topicsProperty);

            schema.setProperties(schemaProperties);
            // The root object requires both fields and forbids extra ones, which mirrors the topic
            // item rules.
            schema.setRequired(CollectionsKt.listOf("summary", "topics"));
            schema.setAdditionalProperties(false);

            jsonSchema.setSchema(schema);
            responseFormat.setJsonSchema(jsonSchema);
            return responseFormat;
        }
    }
}
