/*
 * Named, versioned feature constants the client can require from the service. loadPaymentData
 * requires dynamicUpdateFeature at version 2.
 */
package wallet2;

import com.google.android.gms.common.Feature;

public abstract class WalletFeatures {
  /**
   * Each Feature pairs a name with a version number.
   */
  public static final Feature walletFeature = new Feature("wallet", 1L);
  public static final Feature biometricAuthKeysFeature = new Feature("wallet_biometric_auth_keys", 1L);
  public static final Feature dynamicUpdateFeature = new Feature("wallet_payment_dynamic_update", 2L);
  public static final Feature buyFlowFeature = new Feature("wallet_1p_initialize_buyflow", 1L);
  public static final Feature setupWizardIntentFeature = new Feature("wallet_get_setup_wizard_intent", 4L);
  public static final Feature warmUpUiFeature = new Feature("wallet_warm_up_ui_process", 1L);
  public static final Feature cardRecognitionIntentFeature = new Feature("wallet_get_payment_card_recognition_intent", 1L);
  /**
   * Holds all seven constants once each, with warmUpUiFeature placed before
   * setupWizardIntentFeature rather than in declaration order.
   */
  public static final Feature[] allFeatures = new Feature[]{walletFeature, biometricAuthKeysFeature, dynamicUpdateFeature, buyFlowFeature, warmUpUiFeature, setupWizardIntentFeature, cardRecognitionIntentFeature};
}
