/*
 * Relays lifecycle events to an AdPlacementManager: ON_DESTROY calls its onDestroy and ON_START
 * its onStart, while the onAny pass and all other events do nothing.
 */
package app.com.brochill.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdPlacementManager_LifecycleAdapter implements GeneratedAdapter {
  final AdPlacementManager mReceiver;

  AdPlacementManager_LifecycleAdapter(AdPlacementManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger present the call runs only if approveCall allows that method name; without a
      // logger it always runs.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}
