/*
 * Shared body of the ad SDK stand-ins (AdMob, Audience Network, MoPub, Tapdaq, IronSource, Unity
 * Ads): ad services, not rebuilt here. A load answers at once: a set unit fills with this plain
 * blank view (a banner, a native or an interstitial), an unset one fails. A shown interstitial
 * reports itself closed at once.
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BlankAd extends View {

    public interface Listener {
        void onAdLoaded();

        void onAdFailed(String error);

        void onAdClosed();
    }

    private final String unitId;
    private final Listener listener;

    public BlankAd(Context context, String unitId, Listener listener) {
        super(context);
        this.unitId = unitId;
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Calls back before returning, where the real ad SDKs load over the network and answer later.
     */
    public void load() {
        if (unitId == null || unitId.isEmpty()) {
            listener.onAdFailed("no unit set");
        } else {
            listener.onAdLoaded();
        }
    }

    public void show() {
        listener.onAdClosed();
    }
}
