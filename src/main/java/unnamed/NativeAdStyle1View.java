/*
 * Native ad view for one layout, yg_sdk_native_ad_style_1, that maps each accessor of
 * BaseNativeAdView to a view ID in that layout. Every getter calls findViewById on the inherited
 * rootView each time and casts the result. An absent ID yields null, and a view of another type
 * throws ClassCastException. bindAdContainer wraps the banner container for the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.R;

public class NativeAdStyle1View extends BaseNativeAdView {

    public NativeAdStyle1View(Context context, ViewGroup decorView) {
        super(context, decorView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_1;
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        return (TextView) rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getDefaultButton() {
        return (TextView) rootView.findViewById(R.id.default_btn);
    }

    @Override
    @NonNull
    public View getActionButton() {
        // Returns the same TextView as getDefaultButton, so action handling and the default button
        // share one view.
        return getDefaultButton();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) rootView.findViewById(R.id.ad_icon);
    }

    /**
     * 摇一摇父布局
     */
    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        // Null when the layout has no fl_shake_group view, hence the Nullable mark.
        return (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) rootView.findViewById((R.id.advanced_view_container));
    }

    @Override
    public TextView getDiscountTag() {
        return (TextView) this.rootView.findViewById(R.id.discount_tag);
    }

    @Override
    public ImageView getTagView() {
        return (ImageView) this.rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public void bindAdContainer() {
        // Creates a new AdContainer around the banner container on every call.
        setAdContainer(new AdContainer(getBannerContainer()));
    }

    @Override
    public ImageView getAdChoiceView() {
        // Always null; this layout supplies no ad-choice view.
        return null;
    }
}
