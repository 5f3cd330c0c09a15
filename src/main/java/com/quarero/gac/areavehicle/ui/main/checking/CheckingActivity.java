/*
 * Runs a check form for a reservation order read from the launching intent. The user picks
 * interior and exterior states, sets rbTyre1 as the isFullTank flag, and attaches up to six photos
 * before submitting or skipping. The presenter does the work behind it (photo picking, results
 * from other activities, login checks and submission) and calls back into showPhotos,
 * showHistoryPics, checkLogin and the result methods. The photo list ends with a placeholder entry
 * of type -1 that acts as the add slot, and collectPhotoPaths strips it before submitting. A
 * bottom sheet offers fault reporting, a phone call and parking-ticket upload.
 */
package com.quarero.gac.areavehicle.ui.main.checking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.HistoryPicSimpleAdapter;
import com.quarero.gac.areavehicle.adapter.MySimpleAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.HistoryPicBean;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.fault.FaultActivity;
import com.quarero.gac.areavehicle.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.areavehicle.view.IndexedImagesBrowserDialog;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckingActivity extends TLDBaseActivity<CheckingContract.CheckingPresenter> implements
        MySimpleAdapter.AddPictureListener, CheckingContract.CheckingView {

    protected List<Map<String, Object>> dataMaps = null;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rb_inside1)
    RadioButton rbInside1;
    @BindView(R.id.rb_inside2)
    RadioButton rbInside2;
    @BindView(R.id.rb_inside3)
    RadioButton rbInside3;
    @BindView(R.id.rb_facade1)
    RadioButton rbFacade1;
    @BindView(R.id.rb_facade2)
    RadioButton rbFacade2;
    @BindView(R.id.rb_facade3)
    RadioButton rbFacade3;
    @BindView(R.id.rb_tyre1)
    RadioButton rbTyre1;
    @BindView(R.id.rb_tyre2)
    RadioButton rbTyre2;
    @BindView(R.id.gv_photo)
    RecyclerView gvPhoto;
    @BindView(R.id.tv_photo_history)
    TextView tvPhotoHistory;
    @BindView(R.id.gv_photo_history)
    RecyclerView gvPhotoHistory;


    private  MySimpleAdapter photoAdapter;
    protected int screenWidth;
    private String title = "";

    private HistoryPicSimpleAdapter historyAdapter;
    /**
     * Holds the picked photos followed by the placeholder entry of type -1 that stands for the add
     * slot.
     */
    ArrayList<ImageEntity> photos;
    private ArrayList<ImageEntity> historyPhotos;

    private ReservationOrder order;
    private StyledWheelPicker messageDialog;

    @Override
    public void initPresenter() {
        presenter=new CheckingActivityPresenter(this,activity);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking);
        // Binding has to come before setupViews, which configures the bound fields.
        ButterKnife.bind(this);
        presenter.hideLoading();
        readOrderFromIntent();

        setupViews();
        bindClickListeners();
        loadPhotoState();
    }

    /**
     * 绑定点击事件监听器
     */
    private void bindClickListeners() {
            ivLeftIcon.setOnClickListener(view->{
                finish();
            });
        }

    /**
     * 从 Intent 中读取预约订单数据
     */
    private void readOrderFromIntent() {
        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with a bundle. order is null if the ReservationOrder key is missing, a case the
        // parking-ticket action checks for.
        Bundle bundle = getIntent().getExtras();
        order = (ReservationOrder) bundle.getParcelable("ReservationOrder");
    }

    /**
     * 加载照片状态的初始化
     */
    private void loadPhotoState() {
        presenter.checkLogin();
        // Recomputed here; the history grid later sizes its cells from this width.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 初始化页面视图
     */
    private void setupViews() {
        // Measured before the adapter is built, because each photo cell is a third of the screen
        // width. On a 1080-pixel-wide screen that is 360 pixels, matching the three grid columns.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // 设置顶部标题栏
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvSkip.setVisibility(View.VISIBLE);

        // 设置默认选中状态
        rbFacade1.setChecked(true);
        rbInside1.setChecked(true);
        rbTyre1.setChecked(true);

        //初始化图片数据
        initPhotos();
        //设置适配器
        photoAdapter = new MySimpleAdapter(this,
                photos, screenWidth / 3);
        // Six is the photo limit, the same figure onAddPicture checks against.
        photoAdapter.setMaxCount(6);
        photoAdapter.setListener(this);

        // Scrolling is disabled so the three-column grid does not scroll on its own.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                // 不可滑动
                return false;
            }
        };
        gvPhoto.setLayoutManager(manager);
        gvPhoto.setNestedScrollingEnabled(false);
        gvPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter with its request code, result code and data
        // unchanged.
        presenter.handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void checkLogin() {
        openActivity(MainActivity.class);
    }

    @Override
    public void showPhotos(List<ImageEntity> paths) {
        // New photos are inserted at index size-1, just before the placeholder, so the add slot
        // stays last. With one photo plus the placeholder, two new paths land at indexes 1 and 2,
        // and the placeholder moves to 3.
        photos.addAll(photos.size() - 1, paths);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTakeCardResult(String errmsg) {
        openActivity(MainActivity.class);
    }

    @Override
    public void showCancelResult(String errmsg) {
        // A fresh one-button dialog is built for each message; both dismissing it and pressing its
        // button finish this screen.
        messageDialog = new StyledWheelPicker(this);
        messageDialog.setMessage(errmsg);
        messageDialog.setButtonTexts(new String[]{""});
        messageDialog.setButtonCount(1);
        messageDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });

        // Outside touches are ignored, so the user must press the button or otherwise dismiss the
        // dialog to leave.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setButtonActions(new Action[]{()->{
                finish();
                messageDialog.dismiss();
            }});
        messageDialog.show();
    }

    /**
     * Grows with every showHistoryPics call and is only created, never cleared, so the browser
     * dialog and the history grid see all paths received so far.
     */
    private List<String> historyPaths;

    @Override
    public void showHistoryPics(List<HistoryPicBean> pics) {
        // With a null or empty list, both history views are hidden. Otherwise the adapter is
        // rebuilt from the full path list and the views are shown.
        if (pics != null && pics.size() > 0) {
            addHistoryPaths(pics);
            historyAdapter = new HistoryPicSimpleAdapter(this,
                    historyPhotos, screenWidth / 3, true);
            historyAdapter.setMaxCount(6);

            historyAdapter.setPictureListener(new HistoryPicSimpleAdapter.PicClickListener() {
                @Override
                public void onPicClick(int position) {
                    // The browser opens at the tapped position within historyPaths, which lines up
                    // with the grid because historyPhotos is built from it in the same order.
                    IndexedImagesBrowserDialog dialog = new IndexedImagesBrowserDialog(activity,
                            historyPaths,
                            position, true);
                    dialog.show();
                }
            });
            GridLayoutManager manager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    // 不可滑动
                    return false;
                }
            };

            gvPhotoHistory.setLayoutManager(manager);
            gvPhotoHistory.setNestedScrollingEnabled(false);
            gvPhotoHistory.setAdapter(historyAdapter);
            tvPhotoHistory.setVisibility(View.VISIBLE);
            gvPhotoHistory.setVisibility(View.VISIBLE);
        } else {
            tvPhotoHistory.setVisibility(View.GONE);
            gvPhotoHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 添加历史拍照数据
     */
    private void addHistoryPaths(List<HistoryPicBean> pics) {
        if (historyPaths == null) {
            historyPaths = new ArrayList<>();
        }

        for (HistoryPicBean pic : pics) {
            historyPaths.add(pic.getPic());
        }

        // 将历史拍照的地址做成ImageEntity，便于在Adapter中显示
        buildHistoryPhotos(historyPaths);
    }

    /**
     * 将历史拍照图片地址生成 ImageEntity
     */
    private void buildHistoryPhotos(List<String> paths) {

        // Rebuilt from scratch each time; these type 1 entries differ from the -1 placeholder that
        // collectPhotoPaths skips.
        historyPhotos = new ArrayList<>();

        if (paths != null) {
            for (String path : paths) {
                historyPhotos.add(new ImageEntity(1, path));
            }
        }
    }

    @OnClick({R.id.fab_service, R.id.tv_submit, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // CLEAN is the value sent when no interior button is checked.
                String interior = "CLEAN";
                String exterior = "CLEAN";


                if (rbInside1.isChecked()) {
                    interior = "CLEAN";
                } else if (rbInside2.isChecked()) {
                    interior = "GARBAGE";
                } else if (rbInside3.isChecked()) {
                    interior = "DIRTY";
                }

                // isFullTank is true only when rbTyre1 is checked, so rbTyre2 being checked, or
                // neither, sends false.
                boolean isFullTank = rbTyre1.isChecked();

                if (rbFacade1.isChecked()) {
                    // Unlike interior, the exterior value sent is the visible label of the checked
                    // button, so it changes with that button's text.
                    exterior =rbFacade1.getText().toString();
                } else if (rbFacade2.isChecked()) {
                    exterior = rbFacade2.getText().toString();
                } else if (rbFacade3.isChecked()) {
                    exterior = rbFacade3.getText().toString();
                }

                List<String> files = collectPhotoPaths();
                presenter.submit(exterior,interior,isFullTank,files);
                break;
            case R.id.tv_skip:
                // Skipping still submits: interior is fixed to CLEAN and exterior to rbFacade1's
                // label whatever is checked, while the rbTyre1 state and any photos already picked
                // are sent as they are.
                String interior2 = "CLEAN";
                String exterior2 = rbFacade1.getText().toString();
                boolean isFullTank2 = rbTyre1.isChecked();
                List<String> files1 = collectPhotoPaths();
                presenter.submit(exterior2,interior2,isFullTank2,files1);
                break;

            case R.id.fab_service:
                showServiceSheet();
                break;

        }
    }

    BottomSheetDialog serviceDialog ;
    private void showServiceSheet(){
        // Any sheet still held is dismissed first, so at most one service sheet is open, and the
        // click handlers below dismiss the newest one.
        if(serviceDialog !=null){
            serviceDialog.dismiss();
            serviceDialog =null;
        }
        View sheetView= LayoutInflater.from(this).inflate(R.layout.button_sheetdialog_service_check,null);
        sheetView.findViewById(R.id.tv_fault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceDialog.dismiss();
                openActivity(FaultActivity.class);
            }
        });
        sheetView.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceDialog.dismiss();
                PhoneUtils.callPhone(CheckingActivity.this, "");
            }
        });
        // 上传停车票
        sheetView.findViewById(R.id.tv_upload_parking_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This action needs the order from the intent and does nothing without it; it also
                // leaves the sheet open.
                if (order != null) {
                    UploadParkingBillActivity.start(CheckingActivity.this, true, order.getId(), order);
                }
            }
        });

        serviceDialog =new BottomSheetDialog(this, 0);
        serviceDialog.setCanceledOnTouchOutside(true);
        serviceDialog.setContentView(sheetView);

        serviceDialog.show();
    }

    private void initPhotos() {
        photos = new ArrayList<>();
        // Seeds the list with the add-slot placeholder; type -1 is what collectPhotoPaths skips.
        photos.add(new ImageEntity(-1, ""));
    }

    /**
     * 提取出实际图片的地址
     */
    private List<String> collectPhotoPaths() {
        List<String> files = new ArrayList<String>();
        for (int i = 0; i < photos.size(); i++) {
            ImageEntity pe = photos.get(i);
            // Skips the placeholder so only picked photos are submitted; with two photos the list
            // holds three entries and two paths come back.
            if (pe.getType() == -1) {
                continue;
            }
            files.add(pe.getPath());
        }
        return files;
    }

    /**
     * 添加拍照图片监听器
     */
    @Override
    public void onAddPicture(ImageEntity photoEntity) {
        // Seven entries means six photos plus the placeholder, which is the limit. Otherwise the
        // presenter is asked for at most 7 minus the current size: with two photos (size 3), it
        // may add four more.
        if (photos.size() == 6 + 1) {
            showToast("只能上传6张图片！");
        } else {
            // 开启相册
            presenter.choosePhoto(6 + 1 - photos.size());
        }

    }

    /**
     * Without a call to super, the system back key does nothing on this screen; the top-left
     * icon's finish() still closes it.
     */
    @Override
    public void onBackPressed() {

    }
}
