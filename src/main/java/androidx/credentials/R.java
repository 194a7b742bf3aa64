package androidx.credentials;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int adx_ic_other_sign_in = 2131230848;
        public static final int adx_ic_passkey = 2131230849;
        public static final int adx_ic_password = 2131230850;

        private drawable() {
        }
    }

    public static final class id {
        public static final int androidx_credential_pendingCredentialRequest = 2131296378;

        private id() {
        }
    }

    public static final class string {
        public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131834291;
        public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131834292;

        private string() {
        }
    }
}
