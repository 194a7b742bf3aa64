/*
 * Represents a top-level report as an immutable value: SDK and app identification strings, an int
 * platform code, optional installation, session and token strings, and optional nested session,
 * ndk payload and exit-info values. Instances come from CrashReportBuilderImpl, either from a
 * fresh builder or via toBuilder. toBuilder copies every field of an existing report so a caller
 * can change a few and rebuild. build() requires five non-null strings plus an assigned platform.
 * equals and hashCode cover all twelve fields and delegate to the nested values' own equals and
 * hashCode.
 */
package crashreport;

final class CrashReportImpl extends CrashReport {
   /**
    * sdkVersion, gmpAppId, installationUuid, buildVersion and displayVersion are never null in a
    * built instance. The remaining reference fields may be null.
    */
   private final String sdkVersion;
   private final String gmpAppId;
   private final int platform;
   private final String installationUuid;
   private final String firebaseInstallationId;
   private final String firebaseAuthenticationToken;
   private final String appQualitySessionId;
   private final String buildVersion;
   private final String displayVersion;
   /**
    * Nested values are held by reference, as passed to the builder. They take part in equality and
    * hashing through their own methods.
    */
   private final CrashReport.Session session;
   private final CrashReport.NdkPayload ndkPayload;
   private final CrashReport.ApplicationExitInfo appExitInfo;

   @Override
   public String getGmpAppId() {
      return this.gmpAppId;
   }

   @Override
   public CrashReport.ApplicationExitInfo getAppExitInfo() {
      return this.appExitInfo;
   }

   @Override
   public String getAppQualitySessionId() {
      return this.appQualitySessionId;
   }

   @Override
   public String getDisplayVersion() {
      return this.displayVersion;
   }

   @Override
   public String getBuildVersion() {
      return this.buildVersion;
   }

   @Override
   public String getFirebaseAuthenticationToken() {
      return this.firebaseAuthenticationToken;
   }

   @Override
   public String getFirebaseInstallationId() {
      return this.firebaseInstallationId;
   }

   @Override
   public String getInstallationUuid() {
      return this.installationUuid;
   }

   @Override
   public CrashReport.NdkPayload getNdkPayload() {
      return this.ndkPayload;
   }

   @Override
   public int getPlatform() {
      return this.platform;
   }

   @Override
   public CrashReport.Session getSession() {
      return this.session;
   }

   @Override
   public String getSdkVersion() {
      return this.sdkVersion;
   }

   /**
    * The builder this returns is prefilled with every field and already has platform marked as
    * assigned. Calling build() on it without changes therefore succeeds and yields a report equal
    * to this one.
    */
   @Override
   protected CrashReport.CrashReportBuilder toBuilder() {
      return new CrashReportBuilderImpl(this);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // The comparison accepts any CrashReport implementation and reads the other side only
         // through its getters.
         if (other instanceof CrashReport) {
            CrashReport that = (CrashReport)other;
            // The five required strings are dereferenced directly because build() never lets them
            // be null. Every other field uses the null-aware form, so two nulls compare equal.
            if (this.sdkVersion.equals(that.getSdkVersion()) && this.gmpAppId.equals(that.getGmpAppId()) && this.platform == that.getPlatform() && this.installationUuid.equals(that.getInstallationUuid()) && (this.firebaseInstallationId == null ? that.getFirebaseInstallationId() == null : this.firebaseInstallationId.equals(that.getFirebaseInstallationId())) && (this.firebaseAuthenticationToken == null ? that.getFirebaseAuthenticationToken() == null : this.firebaseAuthenticationToken.equals(that.getFirebaseAuthenticationToken())) && (this.appQualitySessionId == null ? that.getAppQualitySessionId() == null : this.appQualitySessionId.equals(that.getAppQualitySessionId())) && this.buildVersion.equals(that.getBuildVersion()) && this.displayVersion.equals(that.getDisplayVersion()) && (this.session == null ? that.getSession() == null : this.session.equals(that.getSession())) && (this.ndkPayload == null ? that.getNdkPayload() == null : this.ndkPayload.equals(that.getNdkPayload())) && (this.appExitInfo == null ? that.getAppExitInfo() == null : this.appExitInfo.equals(that.getAppExitInfo()))) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Fields are mixed in the same order equals compares them. Each is XORed into the running value
    * and then multiplied by 1000003, with a null field contributing 0.
    */
   @Override
   public int hashCode() {
      // The chain is seeded with the sdkVersion hash XOR 1000003. The int platform code goes in as
      // its own value, with no separate hash step.
      int head = ((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.gmpAppId.hashCode()) * 1000003 ^ this.platform) * 1000003 ^ this.installationUuid.hashCode()) * 1000003;
      head = (head ^ (this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode())) * 1000003;
      head = (head ^ (this.firebaseAuthenticationToken == null ? 0 : this.firebaseAuthenticationToken.hashCode())) * 1000003;
      head = (((head ^ (this.appQualitySessionId == null ? 0 : this.appQualitySessionId.hashCode())) * 1000003 ^ this.buildVersion.hashCode()) * 1000003 ^ this.displayVersion.hashCode()) * 1000003;
      head = (head ^ (this.session == null ? 0 : this.session.hashCode())) * 1000003;
      head = (head ^ (this.ndkPayload == null ? 0 : this.ndkPayload.hashCode())) * 1000003;
      int exitInfoHash;
      if (this.appExitInfo == null) {
         exitInfoHash = 0;
      } else {
         exitInfoHash = this.appExitInfo.hashCode();
      }

      // appExitInfo is mixed last and is not multiplied. Any change to the field order would
      // change every hash.
      return head ^ exitInfoHash;
   }

   @Override
   public String toString() {
      // Each nested value appears through its own toString, and an unset optional field prints as
      // null.
      return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
   }

   /**
    * Every argument is stored as given. build() has already checked the required ones, so no
    * checks are repeated here.
    */
   private CrashReportImpl(String sdk, String gmp, int platformCode, String uuid, String fid, String authToken, String sessionId, String buildVer, String displayVer, CrashReport.Session session, CrashReport.NdkPayload ndkPayload, CrashReport.ApplicationExitInfo appExitInfo) {
      this.sdkVersion = sdk;
      this.gmpAppId = gmp;
      this.platform = platformCode;
      this.installationUuid = uuid;
      this.firebaseInstallationId = fid;
      this.firebaseAuthenticationToken = authToken;
      this.appQualitySessionId = sessionId;
      this.buildVersion = buildVer;
      this.displayVersion = displayVer;
      this.session = session;
      this.ndkPayload = ndkPayload;
      this.appExitInfo = appExitInfo;
   }

   static final class CrashReportBuilderImpl extends CrashReport.CrashReportBuilder {
      private String sdkVersion;
      private String gmpAppId;
      /**
       * platform is an int, so 0 is a storable value. Whether it was assigned is tracked in
       * initBits, not inferred from the value.
       */
      private int platform;
      private String installationUuid;
      private String firebaseInstallationId;
      private String firebaseAuthenticationToken;
      private String appQualitySessionId;
      private String buildVersion;
      private String displayVersion;
      private CrashReport.Session session;
      private CrashReport.NdkPayload ndkPayload;
      private CrashReport.ApplicationExitInfo appExitInfo;
      // bit 1 is set once the primitive platform has been assigned
      private byte initBits;

      CrashReportBuilderImpl() {
      }

      /**
       * All twelve values are copied from the source's getters without checks. A required value
       * that comes back null is caught later by build(), not here.
       */
      private CrashReportBuilderImpl(CrashReport source) {
         this.sdkVersion = source.getSdkVersion();
         this.gmpAppId = source.getGmpAppId();
         this.platform = source.getPlatform();
         this.installationUuid = source.getInstallationUuid();
         this.firebaseInstallationId = source.getFirebaseInstallationId();
         this.firebaseAuthenticationToken = source.getFirebaseAuthenticationToken();
         this.appQualitySessionId = source.getAppQualitySessionId();
         this.buildVersion = source.getBuildVersion();
         this.displayVersion = source.getDisplayVersion();
         this.session = source.getSession();
         this.ndkPayload = source.getNdkPayload();
         this.appExitInfo = source.getAppExitInfo();
         // This bit must be set because platform was copied. Without it, build() on a copied
         // builder would report platform as missing even though it holds the source's value.
         this.initBits = (byte)(this.initBits | 1);
      }

      @Override
      public CrashReport.CrashReportBuilder setInstallationUuid(String value) {
         // A null is rejected immediately, so build() reports installationUuid only when this
         // setter was never called.
         if (value == null) {
            throw new NullPointerException("Null installationUuid");
         } else {
            this.installationUuid = value;
            return this;
         }
      }

      @Override
      public CrashReport build() {
         // Only bit 1 is ever used, so comparing initBits with 1 is the same as testing whether
         // platform was set. Each required string must also be non-null.
         if (this.initBits == 1 && this.sdkVersion != null && this.gmpAppId != null && this.installationUuid != null && this.buildVersion != null && this.displayVersion != null) {
            return new CrashReportImpl(
               this.sdkVersion,
               this.gmpAppId,
               this.platform,
               this.installationUuid,
               this.firebaseInstallationId,
               this.firebaseAuthenticationToken,
               this.appQualitySessionId,
               this.buildVersion,
               this.displayVersion,
               this.session,
               this.ndkPayload,
               this.appExitInfo
            );
         } else {
            // Missing names are appended in the order sdkVersion, gmpAppId, platform,
            // installationUuid, buildVersion, displayVersion. For example, a fresh builder given
            // only setSdkVersion and setPlatform throws "Missing required properties: gmpAppId
            // installationUuid buildVersion displayVersion".
            StringBuilder missing = new StringBuilder();
            if (this.sdkVersion == null) {
               missing.append(" sdkVersion");
            }

            if (this.gmpAppId == null) {
               missing.append(" gmpAppId");
            }

            if ((this.initBits & 1) == 0) {
               missing.append(" platform");
            }

            if (this.installationUuid == null) {
               missing.append(" installationUuid");
            }

            if (this.buildVersion == null) {
               missing.append(" buildVersion");
            }

            if (this.displayVersion == null) {
               missing.append(" displayVersion");
            }

            throw new IllegalStateException("Missing required properties:" + missing);
         }
      }

      /**
       * The optional setters accept null, which clears a value copied by toBuilder or set earlier.
       */
      @Override
      public CrashReport.CrashReportBuilder setAppExitInfo(CrashReport.ApplicationExitInfo value) {
         this.appExitInfo = value;
         return this;
      }

      @Override
      public CrashReport.CrashReportBuilder setSession(CrashReport.Session value) {
         this.session = value;
         return this;
      }

      @Override
      public CrashReport.CrashReportBuilder setAppQualitySessionId(String value) {
         this.appQualitySessionId = value;
         return this;
      }

      /**
       * The required string setters all throw NullPointerException on null. This means a required
       * field can only be null at build() time if its setter was never called on a fresh builder.
       */
      @Override
      public CrashReport.CrashReportBuilder setBuildVersion(String value) {
         if (value == null) {
            throw new NullPointerException("Null buildVersion");
         } else {
            this.buildVersion = value;
            return this;
         }
      }

      @Override
      public CrashReport.CrashReportBuilder setFirebaseAuthenticationToken(String value) {
         this.firebaseAuthenticationToken = value;
         return this;
      }

      @Override
      public CrashReport.CrashReportBuilder setDisplayVersion(String value) {
         if (value == null) {
            throw new NullPointerException("Null displayVersion");
         } else {
            this.displayVersion = value;
            return this;
         }
      }

      @Override
      public CrashReport.CrashReportBuilder setFirebaseInstallationId(String value) {
         this.firebaseInstallationId = value;
         return this;
      }

      @Override
      public CrashReport.CrashReportBuilder setGmpAppId(String value) {
         if (value == null) {
            throw new NullPointerException("Null gmpAppId");
         } else {
            this.gmpAppId = value;
            return this;
         }
      }

      @Override
      public CrashReport.CrashReportBuilder setNdkPayload(CrashReport.NdkPayload value) {
         this.ndkPayload = value;
         return this;
      }

      /**
       * Any value counts as assigned, including 0. Calling this again keeps the bit set, and the
       * last value wins.
       */
      @Override
      public CrashReport.CrashReportBuilder setPlatform(int value) {
         this.platform = value;
         // The compound assignment narrows back to byte implicitly, so no explicit cast is needed.
         this.initBits |= 1;
         return this;
      }

      @Override
      public CrashReport.CrashReportBuilder setSdkVersion(String value) {
         if (value == null) {
            throw new NullPointerException("Null sdkVersion");
         } else {
            this.sdkVersion = value;
            return this;
         }
      }
   }
}
