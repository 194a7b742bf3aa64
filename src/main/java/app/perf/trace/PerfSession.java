package app.perf.trace;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One performance session that a Trace ran in, by its session id (field 1).
 */
public final class PerfSession extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final PerfSession DEFAULT_INSTANCE;
   private static volatile Parser PARSER = null;
   private String sessionId_ = "";

   static {
      PerfSession defaultInstance = new PerfSession();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(PerfSession.class, defaultInstance);
   }

   private PerfSession() {
   }

   public String getSessionId() {
      return sessionId_;
   }

   public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
         return new PerfSession();
      case NEW_BUILDER:
         return new Builder();
      case BUILD_MESSAGE_INFO:
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
               "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"sessionId_"});
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized (PerfSession.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }
         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
      private Builder() {
         super(DEFAULT_INSTANCE);
      }

      public Builder setSessionId(String value) {
         copyOnWrite();
         ((PerfSession) instance).sessionId_ = value;
         return this;
      }
   }
}
