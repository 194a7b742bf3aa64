/*
 * Records one process exit as an immutable value: pid, process name, reason code, importance, pss
 * and rss figures, timestamp, an optional trace file and an optional list. Instances are created
 * only through the nested builder. Because primitives have no null to signal absence, the builder
 * tracks which of the six primitive properties were assigned in a bitmask; processName is tracked
 * by null instead. equals and hashCode walk all nine fields in the same order, and toString prints
 * them all.
 */
package crashreport;

import java.util.List;

final class ApplicationExitInfoImpl extends CrashReport.ApplicationExitInfo {
   private final int pid;
   private final String processName;
   private final int reasonCode;
   private final int importance;
   private final long pss;
   private final long rss;
   private final long timestamp;
   private final String traceFile;
   /**
    * A raw List is stored exactly as passed. Equality and hashing go through List.equals and
    * List.hashCode, so both element order and element equality matter.
    */
   private final List buildIdMappingForArch;

   @Override
   public long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public List getBuildIdMappingForArch() {
      return this.buildIdMappingForArch;
   }

   @Override
   public int getImportance() {
      return this.importance;
   }

   @Override
   public int getPid() {
      return this.pid;
   }

   @Override
   public long getPss() {
      return this.pss;
   }

   @Override
   public String getProcessName() {
      return this.processName;
   }

   @Override
   public int getReasonCode() {
      return this.reasonCode;
   }

   @Override
   public long getRss() {
      return this.rss;
   }

   @Override
   public String getTraceFile() {
      return this.traceFile;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any ApplicationExitInfo implementation can be equal to this one, since the comparison
         // goes through the other object's getters.
         if (other instanceof CrashReport.ApplicationExitInfo) {
            CrashReport.ApplicationExitInfo that = (CrashReport.ApplicationExitInfo)other;
            // processName is compared without a null guard because the builder never lets it be
            // null. traceFile, which is optional, uses the null-aware form.
            if (this.pid == that.getPid() && this.processName.equals(that.getProcessName()) && this.reasonCode == that.getReasonCode() && this.importance == that.getImportance() && this.pss == that.getPss() && this.rss == that.getRss() && this.timestamp == that.getTimestamp() && (this.traceFile == null ? that.getTraceFile() == null : this.traceFile.equals(that.getTraceFile()))) {
               // Two null lists are equal to each other, but a null list never equals a non-null
               // one, even an empty list.
               if (this.buildIdMappingForArch == null) {
                  if (that.getBuildIdMappingForArch() == null) {
                     return true;
                  }
               } else if (this.buildIdMappingForArch.equals(that.getBuildIdMappingForArch())) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Every field is reduced to an int and mixed into a multiply-by-1000003 chain in the order
    * equals uses. Null optional fields contribute 0.
    */
   @Override
   public int hashCode() {
      int pidHash = this.pid;
      int nameHash = this.processName.hashCode();
      int reasonHash = this.reasonCode;
      int importanceHash = this.importance;
      long bits = this.pss;
      // A long is folded by XORing its high and low 32-bit halves. For example, pss = 0x100000002
      // has a high half of 1 and a low half of 2, giving 3.
      int pssHash = (int)(bits ^ bits >>> 32);
      bits = this.rss;
      int rssHash = (int)(bits ^ bits >>> 32);
      bits = this.timestamp;
      int timestampHash = (int)(bits ^ bits >>> 32);
      int traceFileHash;
      if (this.traceFile == null) {
         traceFileHash = 0;
      } else {
         traceFileHash = this.traceFile.hashCode();
      }

      int mappingHash;
      if (this.buildIdMappingForArch == null) {
         mappingHash = 0;
      } else {
         mappingHash = this.buildIdMappingForArch.hashCode();
      }

      // The chain is seeded with pidHash ^ 1000003. Each later field is XORed in after
      // multiplying, and mappingHash comes last without a multiply, so the field order is part of
      // the hash value.
      return 1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (pidHash ^ 1000003) ^ nameHash) ^ reasonHash) ^ importanceHash) ^ pssHash) ^ rssHash) ^ timestampHash) ^ traceFileHash) ^ mappingHash;
   }

   @Override
   public String toString() {
      return "ApplicationExitInfo{pid=" + this.pid + ", processName=" + this.processName + ", reasonCode=" + this.reasonCode + ", importance=" + this.importance + ", pss=" + this.pss + ", rss=" + this.rss + ", timestamp=" + this.timestamp + ", traceFile=" + this.traceFile + ", buildIdMappingForArch=" + this.buildIdMappingForArch + "}";
   }

   /**
    * The list reference is assigned without copying. Later changes to the caller's list would show
    * up through this value and its hashCode.
    */
   private ApplicationExitInfoImpl(int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, List buildIdMappingForArch) {
      super();
      this.pid = pid;
      this.processName = processName;
      this.reasonCode = reasonCode;
      this.importance = importance;
      this.pss = pss;
      this.rss = rss;
      this.timestamp = timestamp;
      this.traceFile = traceFile;
      this.buildIdMappingForArch = buildIdMappingForArch;
   }

   static final class ApplicationExitInfoBuilderImpl extends CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder {
      /**
       * These start at 0 or null, and 0 is a legitimate pid, importance or size. That is why the
       * primitives are tracked by initBits rather than by their values.
       */
      private List buildIdMappingForArch;
      private int pid;
      private String processName;
      private int reasonCode;
      private int importance;
      private long rss;
      private long pss;
      private long timestamp;
      private String traceFile;
      // one bit per required primitive property; all six set gives 63
      private byte initBits;

      ApplicationExitInfoBuilderImpl() {
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setTimestamp(long value) {
         this.timestamp = value;
         // The timestamp uses bit 32. The six setters use bits 1, 2, 4, 8, 16 and 32 for pid,
         // reasonCode, importance, pss, rss and timestamp.
         this.initBits = (byte)(this.initBits | 32);
         return this;
      }

      @Override
      public CrashReport.ApplicationExitInfo build() {
         // Suppose every setter except setRss was called. Then initBits is 1+2+4+8+32 = 47, this
         // test fails, and the message becomes "Missing required properties: rss".
         if (this.initBits == 63 && this.processName != null) {
            return new ApplicationExitInfoImpl(this.pid, this.processName, this.reasonCode, this.importance, this.pss, this.rss, this.timestamp, this.traceFile, this.buildIdMappingForArch);
         } else {
            // Missing names are listed in field order, with the processName null check placed
            // between the pid and reasonCode bit checks.
            StringBuilder missing = new StringBuilder();
            if ((this.initBits & 1) == 0) {
               missing.append(" pid");
            }

            if (this.processName == null) {
               missing.append(" processName");
            }

            if ((this.initBits & 2) == 0) {
               missing.append(" reasonCode");
            }

            if ((this.initBits & 4) == 0) {
               missing.append(" importance");
            }

            if ((this.initBits & 8) == 0) {
               missing.append(" pss");
            }

            if ((this.initBits & 16) == 0) {
               missing.append(" rss");
            }

            if ((this.initBits & 32) == 0) {
               missing.append(" timestamp");
            }

            throw new IllegalStateException("Missing required properties:" + missing);
         }
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setBuildIdMappingForArch(List value) {
         this.buildIdMappingForArch = value;
         return this;
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setImportance(int value) {
         // Calling a primitive setter again keeps its bit set, and the last value wins.
         this.importance = value;
         this.initBits = (byte)(this.initBits | 4);
         return this;
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setPid(int value) {
         this.pid = value;
         this.initBits = (byte)(this.initBits | 1);
         return this;
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setPss(long value) {
         this.pss = value;
         this.initBits = (byte)(this.initBits | 8);
         return this;
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setProcessName(String value) {
         // The process name is rejected when null, so the null check in build() only catches a
         // setter that was never called.
         if (value == null) {
            throw new NullPointerException("Null processName");
         } else {
            this.processName = value;
            return this;
         }
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setReasonCode(int value) {
         this.reasonCode = value;
         this.initBits = (byte)(this.initBits | 2);
         return this;
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setRss(long value) {
         this.rss = value;
         this.initBits = (byte)(this.initBits | 16);
         return this;
      }

      @Override
      public CrashReport.ApplicationExitInfo.ApplicationExitInfoBuilder setTraceFile(String value) {
         this.traceFile = value;
         return this;
      }
   }
}
