/*
 * Base for the app's screens. onCreate sets the subclass's layout, binds ButterKnife views and
 * only then calls initView, so views exist and are bound when initView runs. The class also offers
 * tip dialogs, a loading dialog and toasts built on mContext, and onDestroy undoes the binding.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before bind and initView, which both look views up in this layout.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /** Ad stand-in: no ad service here, so no banner. */
    protected void showBanner(ViewGroup bannerView, ViewGroup bannerView2) {
    }

    /** Ad stand-in: no ad service here, so no ad; onPostCreate() acts at once. */
    protected void requestAction() {
        onPostCreate();
    }

    protected void onPostCreate() {
    }

    protected void showNormalTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showErrorTip(View view, String message) {
        showTip(view, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Given a view, the tip closes itself 1.5 seconds later through that view's message queue.
     * Given null, it stays open until the caller dismisses it, which is how the loading tip works.
     */
    private QMUITipDialog showTip(View view, String message, int iconType) {
        QMUITipDialog tip = new QMUITipDialog.Builder(mContext).setIconType(iconType).setTipWord(message).create();
        tip.show();
        if (view != null) {
            view.postDelayed(tip::dismiss, 1500);
        }
        return tip;
    }

    protected void showLoading(String message) {
        loading = showTip(null, message, QMUITipDialog.Builder.ICON_TYPE_LOADING);
    }

    /**
     * Must follow showLoading, which sets loading. A second showLoading replaces the reference, so
     * only the newest dialog is dismissed here.
     */
    protected void hideLoading() {
        loading.dismiss();
    }

    protected void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
