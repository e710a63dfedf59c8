/*
 * Shows a guide dialog whose single acknowledge button closes it. onCreate inflates the layout,
 * then wires that button and widens its touch target. The pointer-capture and keyboard-shortcut
 * callbacks are overridden with empty bodies.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.List;

class ReportLinkGuideDialog extends com.bytedance.sdk.dp.host.core.view.dislike.u1637  {
    private TextView knownButton;

    /**
     * Passes the host activity and theme resource straight to the base dialog constructor.
     */
    public ReportLinkGuideDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_report_dialog_link_guide);

        // findViewById only finds the button after setContentView above, so this lookup must stay
        // after it.
        knownButton = findViewById(R.id.ttdp_report_link_guide_btn_known);
        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportLinkGuideDialog.this.dismiss();
            }
        });
        // Enlarges the button's tappable area by 10dp, converted to pixels for the current screen
        // density.
        com.bytedance.sdk.dp.utils.DensityUtils.expandTouchArea(knownButton, com.bytedance.sdk.dp.utils.DensityUtils.dp2px(10.0F));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {}
}
