/*
 * Defines an immutable protocol-buffer (lite) message for one timing record: a name, a start time
 * and a duration in microseconds, a counter map from string to long, an attribute map from string
 * to string, nested child traces and attached perf sessions. Readers get only getters; every
 * mutator is private and reached through the nested Builder, which calls copyOnWrite before
 * delegating to its instance. Lists and maps start as shared empty containers and are swapped for
 * mutable copies on the first write. Serialization layout comes from the table built in
 * dynamicMethod, and the parser is created lazily, once.
 */
package app.perf.trace;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Trace extends GeneratedMessageLite implements MessageLiteOrBuilder {
   /**
    * Wire tags for each field; these must stay consistent with the field order in the
    * BUILD_MESSAGE_INFO table below.
    */
   public static final int CLIENT_START_TIME_US_FIELD_NUMBER = 4;
   public static final int COUNTERS_FIELD_NUMBER = 6;
   public static final int CUSTOM_ATTRIBUTES_FIELD_NUMBER = 8;
   private static final Trace DEFAULT_INSTANCE;
   public static final int DURATION_US_FIELD_NUMBER = 5;
   public static final int IS_AUTO_FIELD_NUMBER = 2;
   public static final int NAME_FIELD_NUMBER = 1;
   /**
    * Volatile so the double-checked lazy creation in dynamicMethod publishes a fully built parser
    * to other threads.
    */
   private static volatile Parser PARSER = null;
   public static final int PERF_SESSIONS_FIELD_NUMBER = 9;
   public static final int SUBTRACES_FIELD_NUMBER = 7;
   /**
    * Presence bits set by the setters: 1 for name, 4 for client start time, 8 for duration.
    */
   private int bitField0_;
   private long clientStartTimeUs_;
   private MapFieldLite counters_;
   private MapFieldLite customAttributes_;
   private long durationUs_;
   private boolean isAuto_;
   private String name_;
   private Internal.ProtobufList perfSessions_;
   private Internal.ProtobufList subtraces_;

   static {
      Trace defaultInstance = new Trace();
      DEFAULT_INSTANCE = defaultInstance;
      // Registration lets the protobuf runtime look up this default instance by class when parsing
      // or building.
      GeneratedMessageLite.registerDefaultInstance(Trace.class, defaultInstance);
   }

   private Trace() {
      // Collections begin as shared empty defaults; the ensure...IsMutable helpers copy them
      // before any write.
      this.counters_ = MapFieldLite.emptyMapField();
      this.customAttributes_ = MapFieldLite.emptyMapField();
      this.name_ = "";
      this.subtraces_ = GeneratedMessageLite.emptyProtobufList();
      this.perfSessions_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void addAllPerfSessions(Iterable values) {
      // Must run first: the shared empty list cannot be modified, and adding to it would fail.
      this.ensurePerfSessionsIsMutable();
      AbstractMessageLite.addAll(values, this.perfSessions_);
   }

   private void addAllSubtraces(Iterable values) {
      this.ensureSubtracesIsMutable();
      AbstractMessageLite.addAll(values, this.subtraces_);
   }

   private void addPerfSession(PerfSession session) {
      Objects.requireNonNull(session);
      this.ensurePerfSessionsIsMutable();
      this.perfSessions_.add(session);
   }

   private void addSubtrace(Trace subtrace) {
      Objects.requireNonNull(subtrace);
      this.ensureSubtracesIsMutable();
      this.subtraces_.add(subtrace);
   }

   private void ensurePerfSessionsIsMutable() {
      // Copy-on-write: only an unmodifiable list is replaced by a mutable copy, so repeated adds
      // after the first reuse the same list.
      Internal.ProtobufList list = this.perfSessions_;
      if (!list.isModifiable()) {
         this.perfSessions_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   private void ensureSubtracesIsMutable() {
      Internal.ProtobufList list = this.subtraces_;
      if (!list.isModifiable()) {
         this.subtraces_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   public static Trace getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Returns the field itself after making it mutable, so the Builder's put and putAll calls write
    * straight into this message.
    */
   private Map getMutableCountersMap() {
      return this.ensureCountersIsMutable();
   }

   private Map getMutableCustomAttributesMap() {
      return this.ensureCustomAttributesIsMutable();
   }

   public static Trace.Builder newBuilder() {
      return (Trace.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   private void setClientStartTimeUs(long value) {
      // Setting the bit records presence apart from the value, so setClientStartTimeUs(0) still
      // makes hasClientStartTimeUs return true.
      this.bitField0_ |= 4;
      this.clientStartTimeUs_ = value;
   }

   private MapFieldLite getCountersInternal() {
      return this.counters_;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
      case NEW_MUTABLE_INSTANCE:
         return new Trace();
      case NEW_BUILDER:
         return new Trace.Builder();
      case BUILD_MESSAGE_INFO:
         // Field names in tag order; each map field is followed by its default entry and each
         // repeated message field by its element class, which the runtime uses to build the
         // schema.
         Object[] objects = new Object[]{"bitField0_", "name_", "isAuto_", "clientStartTimeUs_", "durationUs_", "counters_", Trace.CountersDefaultHolder.defaultEntry, "subtraces_", Trace.class, "customAttributes_", Trace.CustomAttributesDefaultHolder.defaultEntry, "perfSessions_", PerfSession.class};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Reads the volatile once, then rechecks under the class lock so concurrent callers end
         // up sharing a single parser.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized (Trace.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         // Reports the message as always initialized, so the matching setter has nothing to store.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public boolean containsCustomAttributes(String key) {
      // A null key is rejected up front instead of being passed to the map lookup.
      Objects.requireNonNull(key);
      return this.getCustomAttributesInternal().containsKey(key);
   }

   public Map getCountersMap() {
      // Read-only view over the internal map, so callers cannot change the message's counters.
      return Collections.unmodifiableMap(this.getCountersInternal());
   }

   public int getCountersCount() {
      return this.getCountersInternal().size();
   }

   public Map getCustomAttributesMap() {
      return Collections.unmodifiableMap(this.getCustomAttributesInternal());
   }

   public String getName() {
      return this.name_;
   }

   public List getPerfSessionsList() {
      // Returns the field list itself rather than a copy.
      return this.perfSessions_;
   }

   public List getSubtracesList() {
      return this.subtraces_;
   }

   public boolean hasClientStartTimeUs() {
      boolean result;
      // Tests presence bit 4, which only setClientStartTimeUs sets.
      if ((this.bitField0_ & 4) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private void setDurationUs(long value) {
      // Bit 8 marks the duration as explicitly set.
      this.bitField0_ |= 8;
      this.durationUs_ = value;
   }

   private void setName(String value) {
      // Null is rejected before the presence bit or field changes, so a failed call leaves the
      // message untouched.
      Objects.requireNonNull(value);
      this.bitField0_ |= 1;
      this.name_ = value;
   }

   public long getDurationUs() {
      return this.durationUs_;
   }

   private MapFieldLite getCustomAttributesInternal() {
      return this.customAttributes_;
   }

   private MapFieldLite ensureCountersIsMutable() {
      // The default map field is immutable; the first write replaces it with a mutable copy, and
      // later writes reuse that copy.
      if (!this.counters_.isMutable()) {
         this.counters_ = this.counters_.mutableCopy();
      }

      return this.counters_;
   }

   private MapFieldLite ensureCustomAttributesIsMutable() {
      if (!this.customAttributes_.isMutable()) {
         this.customAttributes_ = this.customAttributes_.mutableCopy();
      }

      return this.customAttributes_;
   }

   /**
    * Wraps a private Trace instance; each mutator calls copyOnWrite first so a message already
    * handed out by build is never changed, then returns this for chaining.
    */
   public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
      public Trace.Builder addAllPerfSessions(Iterable values) {
         this.copyOnWrite();
         ((Trace)this.instance).addAllPerfSessions(values);
         return this;
      }

      public Trace.Builder addAllSubtraces(Iterable values) {
         this.copyOnWrite();
         ((Trace)this.instance).addAllSubtraces(values);
         return this;
      }

      public Trace.Builder addPerfSession(PerfSession session) {
         this.copyOnWrite();
         ((Trace)this.instance).addPerfSession(session);
         return this;
      }

      public Trace.Builder addSubtrace(Trace subtrace) {
         this.copyOnWrite();
         ((Trace)this.instance).addSubtrace(subtrace);
         return this;
      }

      public Trace.Builder putAllCounters(Map values) {
         this.copyOnWrite();
         ((Trace)this.instance).getMutableCountersMap().putAll(values);
         return this;
      }

      public Trace.Builder putAllCustomAttributes(Map values) {
         this.copyOnWrite();
         ((Trace)this.instance).getMutableCustomAttributesMap().putAll(values);
         return this;
      }

      public Trace.Builder putCounter(String key, long value) {
         // The key is checked before copyOnWrite, so a null key throws without copying the
         // instance; for example, putCounter("a", 1) then putCounter("a", 5) leaves a count of 1
         // with value 5.
         Objects.requireNonNull(key);
         this.copyOnWrite();
         ((Trace)this.instance).getMutableCountersMap().put(key, value);
         return this;
      }

      public Trace.Builder putCustomAttribute(String key, String value) {
         // Both key and value are checked before any copy or write takes place.
         Objects.requireNonNull(key);
         Objects.requireNonNull(value);
         this.copyOnWrite();
         ((Trace)this.instance).getMutableCustomAttributesMap().put(key, value);
         return this;
      }

      public Trace.Builder setClientStartTimeUs(long value) {
         this.copyOnWrite();
         ((Trace)this.instance).setClientStartTimeUs(value);
         return this;
      }

      public Trace.Builder setDurationUs(long value) {
         this.copyOnWrite();
         ((Trace)this.instance).setDurationUs(value);
         return this;
      }

      public Trace.Builder setName(String value) {
         this.copyOnWrite();
         ((Trace)this.instance).setName(value);
         return this;
      }

      private Builder() {
         // Starts from the shared default instance; the constructor is private, so builders are
         // obtained through Trace.newBuilder.
         super(Trace.DEFAULT_INSTANCE);
      }
   }

   // Default map entry (string key, int64 value) for the counters field.
   private abstract static class CountersDefaultHolder {
      /**
       * Referenced from the BUILD_MESSAGE_INFO table so the runtime knows the key and value wire
       * types of counter entries.
       */
      static final MapEntryLite defaultEntry;

      static {
         WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
         WireFormat.FieldType valueType = WireFormat.FieldType.INT64;
         defaultEntry = MapEntryLite.newDefaultInstance(keyType, "", valueType, 0L);
      }
   }

   // Default map entry (string key, string value) for the custom attributes field.
   private abstract static class CustomAttributesDefaultHolder {
      /**
       * Referenced from the BUILD_MESSAGE_INFO table for the attribute map entries.
       */
      static final MapEntryLite defaultEntry;

      static {
         WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
         // The same string type serves for both key and value.
         defaultEntry = MapEntryLite.newDefaultInstance(stringType, "", stringType, "");
      }
   }
}
