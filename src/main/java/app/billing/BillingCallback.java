/*
 * Receives two billing events: client setup finished, and an updated purchases list.
 */
package app.billing;

import java.util.List;

public interface BillingCallback {
  void onBillingClientSetupFinished();

  void onPurchasesUpdated(List purchases);
}
