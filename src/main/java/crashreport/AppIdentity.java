/*
 * Holds an immutable description of an application: its identifier and version, plus an optional
 * display version, installation UUID, development platform and development platform version. The
 * private constructor is called only by the nested builder. The builder gathers values through
 * chained setters, and its build() refuses to create an instance until both identifier and version
 * are set. No organization is ever stored, so equals, hashCode and toString treat that slot as
 * permanently null.
 */
package crashreport;

final class AppIdentity extends CrashReport.Session.Application {
   /**
    * In a built instance, identifier and version are never null, because their setters reject null
    * and build() checks both. The other four fields may be null.
    */
   private final String identifier;
   private final String version;
   private final String displayVersion;
   private final String installationUuid;
   private final String developmentPlatform;
   private final String developmentPlatformVersion;

   @Override
   public String getDevelopmentPlatform() {
      return this.developmentPlatform;
   }

   @Override
   public String getDevelopmentPlatformVersion() {
      return this.developmentPlatformVersion;
   }

   @Override
   public String getDisplayVersion() {
      return this.displayVersion;
   }

   @Override
   public String getInstallationUuid() {
      return this.installationUuid;
   }

   @Override
   public String getIdentifier() {
      return this.identifier;
   }

   @Override
   public CrashReport.Session.Application.ApplicationOrganization getOrganization() {
      // This always returns null, because the constructor discards its organization argument.
      // Callers must therefore cope with a missing organization.
      return null;
   }

   @Override
   public String getVersion() {
      return this.version;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any Application implementation is accepted, not only this class. Its values are read
         // through the getters, so two different implementations holding the same values compare
         // equal.
         if (other instanceof CrashReport.Session.Application) {
            CrashReport.Session.Application that = (CrashReport.Session.Application)other;
            // identifier and version are dereferenced directly because they cannot be null here.
            // The nullable fields use the ternary form, so two nulls count as equal and a null
            // never meets a non-null value.
            if (this.identifier.equals(that.getIdentifier()) && this.version.equals(that.getVersion()) && (this.displayVersion == null ? that.getDisplayVersion() == null : this.displayVersion.equals(that.getDisplayVersion()))) {
               // this class never holds an organization; the other side's value is read but not compared
               that.getOrganization();
               if ((this.installationUuid == null ? that.getInstallationUuid() == null : this.installationUuid.equals(that.getInstallationUuid())) && (this.developmentPlatform == null ? that.getDevelopmentPlatform() == null : this.developmentPlatform.equals(that.getDevelopmentPlatform())) && (this.developmentPlatformVersion == null ? that.getDevelopmentPlatformVersion() == null : this.developmentPlatformVersion.equals(that.getDevelopmentPlatformVersion()))) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * The hash is built by folding the fields in the same order equals compares them. Each step
    * XORs the running value with the field's hash, using 0 for null, then multiplies by 1000003.
    * The three trailing nullable fields continue this chain after head.
    */
   @Override
   public int hashCode() {
      // -721379959 is 1000003 squared: the always-null organization adds 0 between the two factors
      int head = (1000003 * ((this.identifier.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode()) ^ (this.displayVersion == null ? 0 : this.displayVersion.hashCode())) * -721379959;
      int uuidHash;
      if (this.installationUuid == null) {
         uuidHash = 0;
      } else {
         uuidHash = this.installationUuid.hashCode();
      }

      int platformHash;
      if (this.developmentPlatform == null) {
         platformHash = 0;
      } else {
         platformHash = this.developmentPlatform.hashCode();
      }

      int platformVersionHash;
      if (this.developmentPlatformVersion == null) {
         platformVersionHash = 0;
      } else {
         platformVersionHash = this.developmentPlatformVersion.hashCode();
      }

      // This expression keeps the same XOR-then-multiply pattern. uuidHash is mixed into head,
      // then platformHash, then platformVersionHash last without a multiply, so reordering the
      // terms changes every hash.
      return platformVersionHash ^ (platformHash ^ (head ^ uuidHash) * 1000003) * 1000003;
   }

   @Override
   public String toString() {
      // The organization is always printed as null, and any other unset optional field prints as
      // null too.
      return "Application{identifier=" + this.identifier + ", version=" + this.version + ", displayVersion=" + this.displayVersion + ", organization=" + null + ", installationUuid=" + this.installationUuid + ", developmentPlatform=" + this.developmentPlatform + ", developmentPlatformVersion=" + this.developmentPlatformVersion + "}";
   }

   /**
    * The org parameter is accepted but never assigned, which is why getOrganization cannot return
    * it.
    */
   private AppIdentity(String id, String ver, String dispVer, CrashReport.Session.Application.ApplicationOrganization org, String uuid, String platform, String platfVer) {
      this.identifier = id;
      this.version = ver;
      this.displayVersion = dispVer;
      this.installationUuid = uuid;
      this.developmentPlatform = platform;
      this.developmentPlatformVersion = platfVer;
   }

   static final class AppIdentityBuilder extends CrashReport.Session.Application.ApplicationBuilder {
      /**
       * These all start null. build() checks only identifier and version, so the four optional
       * fields may stay unset.
       */
      private String identifier;
      private String version;
      private String displayVersion;
      private String installationUuid;
      private String developmentPlatformVersion;
      private String developmentPlatform;

      AppIdentityBuilder() {
      }

      @Override
      public CrashReport.Session.Application build() {
         // Suppose only setIdentifier was called. This test then fails, and the message built
         // below reads "Missing required properties: version".
         if (this.identifier != null && this.version != null) {
            // no organization is ever set on the built value
            return new AppIdentity(identifier, version, displayVersion, null, installationUuid, developmentPlatform, developmentPlatformVersion);
         } else {
            // Names are appended in a fixed order, each with a leading space. A builder with
            // neither field set produces "Missing required properties: identifier version".
            StringBuilder missing = new StringBuilder();
            if (this.identifier == null) {
               missing.append(" identifier");
            }

            if (this.version == null) {
               missing.append(" version");
            }

            throw new IllegalStateException("Missing required properties:" + missing);
         }
      }

      /**
       * The optional setters accept null, which clears any earlier value. Like every setter here,
       * they return the same builder for chaining.
       */
      @Override
      public CrashReport.Session.Application.ApplicationBuilder setDevelopmentPlatform(String value) {
         this.developmentPlatform = value;
         return this;
      }

      @Override
      public CrashReport.Session.Application.ApplicationBuilder setDevelopmentPlatformVersion(String value) {
         this.developmentPlatformVersion = value;
         return this;
      }

      @Override
      public CrashReport.Session.Application.ApplicationBuilder setDisplayVersion(String value) {
         this.displayVersion = value;
         return this;
      }

      @Override
      public CrashReport.Session.Application.ApplicationBuilder setInstallationUuid(String value) {
         this.installationUuid = value;
         return this;
      }

      @Override
      public CrashReport.Session.Application.ApplicationBuilder setIdentifier(String value) {
         // A null is rejected at once, so the null test in build() only trips when this setter was
         // never called.
         if (value == null) {
            throw new NullPointerException("Null identifier");
         } else {
            this.identifier = value;
            return this;
         }
      }

      @Override
      public CrashReport.Session.Application.ApplicationBuilder setVersion(String value) {
         if (value == null) {
            throw new NullPointerException("Null version");
         } else {
            this.version = value;
            return this;
         }
      }
   }
}
