/*
 * Hosts a doodle editor that draws over a chosen template image. Picking a template, either from
 * the launching intent or from a bottom-sheet grid, stores its index in selectedModel, loads the
 * bitmap with Glide and rebuilds a CustomDoodleView inside the doodle frame. The paint and eraser
 * tabs are mutually exclusive toggles that set pen, size and edit mode on that view. The view
 * reports drawing and change state back through DoodleViewListener. Those flags decide whether
 * switching templates asks for confirmation and whether the confirm button may proceed.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.hzw.doodle.DoodleColor
import cn.hzw.doodle.DoodlePen
import cn.hzw.doodle.DoodleShape
import cn.hzw.doodle.IDoodleListener
import cn.hzw.doodle.core.IDoodle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ouiueq.nnikdt.ayg.R
import com.quexin.pickmedialib.MediaUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.concurrent.thread
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.adapter.IndicatorAdapter
import tai.mengzhu.circle.data.PermissionRequester
import tai.mengzhu.circle.data.ResourceIdProvider
import tai.mengzhu.circle.view.ColorPickerDialog
import tai.mengzhu.circle.view.CustomDoodleView

@SuppressLint("SetTextI18n")
class DoodleActivity : BaseActivity(), CustomDoodleView.DoodleViewListener {

    private var doodleView: CustomDoodleView? = null
    /**
     * Index into ResourceIdProvider.getResourceIds(), or -1 while no template is chosen; the tool
     * tabs and the confirm button check for -1 before acting.
     */
    private var selectedModel = -1
    /**
     * Holds the grid position the user tapped while edits existed, and is copied into
     * selectedModel only when the confirmation dialog is accepted.
     */
    private var pendingModel = -1

    /**
     * Updated only by onDrawnChanged and onHasChangesChanged, and cleared when a switch is
     * confirmed. Either one being true makes a template switch ask first and lets the confirm
     * button continue.
     */
    private var hasDrawn = false

    private var hasChanges = false

    private var modelAdapter: IndicatorAdapter? = null

    private var modelDialog: BottomSheetDialog? = null

    /**
     * Opaque black in ARGB, used as the initial brush color and as the starting value shown in the
     * color picker.
     */
    private var paintColor: Int = 0xFF000000.toInt()

    override fun getLayoutId(): Int = R.layout.activity_doodle

    /**
     * With needConfirm false, this loads whatever selectedModel already holds. With true, it
     * changes selectedModel, clears both edit flags and reloads only after the user accepts, so
     * cancelling keeps the current drawing and index.
     */
    private fun switchTemplate(needConfirm: Boolean) {
        if (needConfirm) {
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("当前有正在编辑的模板，是否确定切换？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    selectedModel = pendingModel
                    hasDrawn = false
                    hasChanges = false
                    loadTemplateImage()
                }
                .show()
        } else {
            loadTemplateImage()
        }
    }

    override fun initView() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_back).setOnClickListener { finish() }
        // Confirm is refused when no template is chosen or nothing has been drawn or changed.
        // Otherwise the storage permission request runs first, and the doodle view's call happens
        // only in the granted callback.
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_sure).setOnClickListener {
            if (selectedModel == -1) {
                showNormalTip(findViewById(ViewIds.qib_back), "请先选择模板！")
            } else if (hasChanges || hasDrawn) {
                PermissionRequester.requestPermissions(this, object : PermissionRequester.PermissionCallback {
                    override fun onPermissionGranted() {
                        doodleView?.g()
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else {
                showNormalTip(findViewById(ViewIds.qib_back), "您还未开始绘制！")
            }
        }
        // The intent extra falls back to the current value of -1, so a launch without "position"
        // shows an empty canvas until a template is picked from the dialog.
        selectedModel = intent.getIntExtra("position", selectedModel)
        if (selectedModel != -1) {
            switchTemplate(false)
        }
        setupPaintControls()
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab2).setOnClickListener {
            showModelDialog()
        }
        setupRubberControls()
        showBanner(findViewById(ViewIds.bannerView), findViewById<ViewGroup>(R.id.bannerView2))
    }

    /**
     * The sheet, adapter and grid are built once on first use and then reused. Later calls only
     * show the sheet again if it is not already showing.
     */
    private fun showModelDialog() {
        if (modelDialog == null) {
            modelDialog = BottomSheetDialog(this, R.style.CustomDialog)
            modelDialog!!.setContentView(R.layout.dialog_model)
            modelDialog!!.setDismissWithAnimation(true)
            modelDialog!!.findViewById<QMUIAlphaImageButton>(ViewIds.qib_close)!!
                .setOnClickListener { modelDialog!!.cancel() }
            modelAdapter = IndicatorAdapter(ResourceIdProvider.getResourceIds())
            // Tapping the already selected cell returns early and leaves the sheet open. Any other
            // cell closes the sheet first, then either switches immediately or, when edits exist,
            // parks the index in pendingModel and asks for confirmation.
            modelAdapter!!.setOnItemClickListener { adapter, _, position ->
                if (modelAdapter != null && modelAdapter!!.getSelectedPosition() == position) {
                    return@setOnItemClickListener
                }
                modelDialog!!.cancel()
                if (hasDrawn || hasChanges) {
                    pendingModel = position
                    switchTemplate(true)
                } else {
                    selectedModel = position
                    loadTemplateImage()
                }
            }
            modelDialog!!.findViewById<RecyclerView>(ViewIds.recycler_model)!!.layoutManager = GridLayoutManager(this, 3)
            modelDialog!!.findViewById<RecyclerView>(ViewIds.recycler_model)!!.adapter = modelAdapter
            (modelDialog!!.findViewById<RecyclerView>(ViewIds.recycler_model)!!.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            // Syncs the highlight with a template that may have been loaded from the intent before
            // the dialog existed.
            modelAdapter?.selectPosition(selectedModel)
        }
        if (modelDialog != null && !modelDialog!!.isShowing) {
            modelDialog!!.show()
        }
    }

    /**
     * selectedModel must be a valid index here, since it indexes the resource array directly.
     * Glide.with(this) ties the request to the activity lifecycle, so the bitmap arrives
     * asynchronously and the view is built only in onResourceReady.
     */
    private fun loadTemplateImage() {
        modelAdapter?.selectPosition(selectedModel)
        Glide.with(this)
            .asBitmap()
            .load(ResourceIdProvider.getResourceIds()[selectedModel])
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    setupDoodleView(bitmap)
                }
            })
    }

    private fun setupDoodleView(bitmap: Bitmap) {
        // Clearing the frame drops the previous doodle view before the new one is added, so only
        // one canvas is ever attached.
        findViewById<FrameLayout>(ViewIds.fl_doodle).removeAllViews()
        doodleView = CustomDoodleView(this, bitmap, object : IDoodleListener {
            override fun onSaved(doodle: IDoodle, bitmap: Bitmap, callback: Runnable) {
                System.out.println("onSaved")
                showLoading("正在保存...")
                // Save in the background, then report back on the UI thread
                thread {
                    try {
                        MediaUtils.saveBitmap(mContext, bitmap, App.getContext().getImagePath())
                        runOnUiThread {
                            hideLoading()
                            showToast("保存成功~")
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            hideLoading()
                            showErrorTip(findViewById(ViewIds.qib_back), "保存失败！")
                        }
                    }
                }
            }

            // Applies the default tool state once the view is ready: a freehand brush of size 10
            // in the current paintColor, with edit mode on.
            override fun onReady(doodle: IDoodle) {
                System.out.println("onReady")
                if (doodleView != null) {
                    doodleView!!.setPen(DoodlePen.BRUSH)
                }
                if (doodleView != null) {
                    doodleView!!.setEditMode(true)
                }
                if (doodleView != null) {
                    doodleView!!.setShape(DoodleShape.HAND_WRITE)
                }
                if (doodleView != null) {
                    doodleView!!.setSize(10f)
                }
                if (doodleView != null) {
                    doodleView!!.setColor(DoodleColor(paintColor))
                }
            }
        })
        // Registering the activity here is what feeds hasDrawn and hasChanges for this canvas, so
        // each rebuilt view reports into the same flags.
        doodleView!!.setListener(this)
        findViewById<FrameLayout>(ViewIds.fl_doodle).addView(doodleView)
    }

    private fun setupPaintControls() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).setOnClickListener {
            if (selectedModel == -1) {
                showNormalTip(findViewById(ViewIds.qib_back), "请先选择模板！")
                return@setOnClickListener
            }
            // The tab's selected state is the single source of truth for whether the brush panel
            // is active; it is flipped first and then read back.
            findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).setSelected(!findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).isSelected())
            if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).isSelected()) {
                // Deselecting the eraser via performClick runs its own listener, which sets edit
                // mode true and hides its panel. That happens before the brush settings below, so
                // edit mode ends false.
                if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).isSelected()) {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).performClick()
                }
                doodleView?.setPen(DoodlePen.BRUSH)
                // Brush size is 10 plus the slider progress. For example, progress 0 gives 10 and
                // progress 25 gives 35, matching the label set in onProgressChanged.
                doodleView?.setSize(10f + findViewById<SeekBar>(ViewIds.sb_paint).progress)
                doodleView?.setEditMode(false)
                findViewById<LinearLayout>(ViewIds.ll_paint).visibility = View.VISIBLE
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1)
                    .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            } else {
                doodleView?.setEditMode(true)
                findViewById<LinearLayout>(ViewIds.ll_paint).visibility = View.GONE
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).setColorFilter(0)
            }
        }
        // The picker starts from paintColor. A chosen color updates the field, the swatch
        // background and the live pen color together, so a rebuilt view picks it up again in
        // onReady.
        findViewById<QMUIRadiusImageView2>(ViewIds.qiv_color).setOnClickListener { v ->
            val dialog = ColorPickerDialog()
            dialog.setColor(paintColor)
            dialog.setOnColorSelectedListener(object : ColorPickerDialog.OnColorSelectedListener {
                override fun onColorSelected(color: Int) {
                    paintColor = color
                    findViewById<QMUIRadiusImageView2>(ViewIds.qiv_color).setBackgroundColor(paintColor)
                    doodleView?.setColor(DoodleColor(paintColor))
                }
            })
            dialog.show(supportFragmentManager, "pickerColor")
        }
        findViewById<SeekBar>(ViewIds.sb_paint).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(ViewIds.tv_paint_size).text = (10 + progress).toString()
                // Writes the new size straight to the view, whichever tool is currently set on it.
                doodleView?.setSize(10f + progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun setupRubberControls() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).setOnClickListener {
            if (selectedModel == -1) {
                showNormalTip(findViewById(ViewIds.qib_back), "请先选择模板！")
                return@setOnClickListener
            }
            findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).setSelected(!findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).isSelected())
            // Mirrors the brush tab: any active brush is switched off first through performClick,
            // then the eraser pen, freehand shape and 10 plus slider size are applied with edit
            // mode off.
            if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).isSelected()) {
                if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).isSelected()) {
                    findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).performClick()
                }
                doodleView?.setPen(DoodlePen.ERASER)
                doodleView?.setEditMode(false)
                doodleView?.setShape(DoodleShape.HAND_WRITE)
                doodleView?.setSize(10f + findViewById<SeekBar>(ViewIds.sb_rubber).progress)
                findViewById<LinearLayout>(ViewIds.ll_rubber).visibility = View.VISIBLE
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3)
                    .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            } else {
                doodleView?.setEditMode(true)
                findViewById<LinearLayout>(ViewIds.ll_rubber).visibility = View.GONE
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).setColorFilter(0)
            }
        }
        findViewById<SeekBar>(ViewIds.sb_rubber).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(ViewIds.tv_rubber_size).text = (10 + progress).toString()
                doodleView?.setSize(10f + progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Reported by the doodle view, and read together with hasDrawn by the confirm button and
     * template switching.
     */
    override fun onHasChangesChanged(hasAnyChanged: Boolean) {
        hasChanges = hasAnyChanged
    }

    /**
     * The back button's visibility serves as the record of whether the tools are shown, which
     * skips redundant updates when the same state is reported twice.
     */
    override fun onToolbarToggled(isToolbarHidden: Boolean) {
        if (isToolbarHidden) {
            if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_back).visibility != View.GONE) {
                setEditToolsVisibility(View.GONE)
            }
        } else if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_back).visibility != View.VISIBLE) {
            setEditToolsVisibility(View.VISIBLE)
        }
    }

    /**
     * Showing restores only the panel of whichever tab is selected, while hiding collapses both
     * panels so neither remains over the canvas.
     */
    private fun setEditToolsVisibility(visibility: Int) {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_back).visibility = visibility
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_sure).visibility = visibility
        findViewById<FrameLayout>(ViewIds.fl_tab).visibility = visibility
        if (visibility == View.VISIBLE) {
            if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab1).isSelected()) {
                findViewById<LinearLayout>(ViewIds.ll_paint).visibility = visibility
            }
            if (findViewById<QMUIAlphaImageButton>(ViewIds.qib_tab3).isSelected()) {
                findViewById<LinearLayout>(ViewIds.ll_rubber).visibility = visibility
            }
        } else {
            findViewById<LinearLayout>(ViewIds.ll_paint).visibility = visibility
            findViewById<LinearLayout>(ViewIds.ll_rubber).visibility = visibility
        }
    }

    /**
     * Reported by the doodle view, and read together with hasChanges by the confirm button and
     * template switching.
     */
    override fun onDrawnChanged(hasDrawnAny: Boolean) {
        hasDrawn = hasDrawnAny
    }
}
