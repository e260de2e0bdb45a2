/*
 * Runnable that calls the callback's methods in a fixed order, going as far as the value
 * zzb.Wi8(fragment) allows.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

public final class LifecycleRunnable implements Runnable {
   public final zzb fragment;
   public final LifecycleCallback callback;
   public final String key;

   public LifecycleRunnable(zzb fragment, LifecycleCallback callback, String key) {
      this.fragment = fragment;
      this.callback = callback;
      this.key = key;
   }

   @Override
   public final void run() {
      // Each step re-reads Wi8 and only adds calls. For a value of 3, B9Z gets the bundle stored
      // under key (or null), then xi70 and CYJ run, and QNgX and ZCi do not.
      if (zzb.Wi8(fragment) > 0) {
         Bundle bundle = zzb.qYC(fragment) != null ? zzb.qYC(fragment).getBundle(this.key) : null;
         this.callback.B9Z(bundle);
      }

      if (zzb.Wi8(fragment) >= 2) {
         this.callback.xi70();
      }

      if (zzb.Wi8(fragment) >= 3) {
         this.callback.CYJ();
      }

      if (zzb.Wi8(fragment) >= 4) {
         this.callback.QNgX();
      }

      if (zzb.Wi8(fragment) >= 5) {
         this.callback.ZCi();
      }
   }
}
