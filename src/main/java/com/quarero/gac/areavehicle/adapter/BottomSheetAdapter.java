/*
 * Feeds a RecyclerView for a bottom sheet with the user's cars, or with one placeholder row when
 * the list is empty. getItemCount and getItemViewType together decide when the placeholder
 * appears, onCreateViewHolder inflates the matching layout and keeps the parent's Context, and
 * onBindViewHolder fills the row. A car row shows image, name, plate, range and an oil or battery
 * percentage, and its button hands that row's car to the OnSubmitListener. The placeholder's
 * button calls the OnEmptyActionListener, and createStyledText reuses the stored Context to style
 * a string.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.HomeCar;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class BottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private        Context           context;
    private List<HomeCar> cars;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder: 0 selects the
     * placeholder layout and 1 the car layout.
     */
    private        int               emptyViewType  = 0;
    private        int               normalViewType = 1;
    private        int               selectedIndex  = -1;
    private        OnSubmitListener  submitListener  = null;
    private        OnItemSelectedListener positionListener = null;

    public interface OnEmptyActionListener {
        void onEmptyAction();
    }

    /**
     * Resets selectedIndex to -1, keeps the given list by reference and redraws every row; an
     * empty list yields the single placeholder row.
     */
    public void setCars(List<HomeCar> homeCars) {
        selectedIndex = -1;
        cars = homeCars;
        notifyDataSetChanged();
    }

    // 添加 OnSubmitListener 监听器，用于需要传递选定车辆出去的时候
    public interface OnSubmitListener {
        void onSubmit(HomeCar car, boolean isSelfCar);
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    private OnEmptyActionListener emptyActionListener = null;

    public void setOnEmptyActionListener(OnEmptyActionListener emptyActionListener) {
        this.emptyActionListener = emptyActionListener;
    }

    // 添加 OnItemSelectedListener 监听器，用于需要传递选定position出去
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener positionListener){
        this.positionListener = positionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == emptyViewType) {
            // The Context is stored in a field because onBindViewHolder passes it to ImageLoader
            // and createStyledText builds spans with it, so both depend on at least one holder
            // having been created first.
            context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_sheetdialog_item_list_empty, parent, false);
            return new EmpytyHolder(view);
        } else {
            context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_sheetdialog_item_list2, parent, false);
            return new ViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder) {
            ViewHolder h  = (ViewHolder) holder;
            HomeCar    homeCar = cars.get(position);

                ImageLoader.loadImage(
                        homeCar.getPicone(),
                        R.mipmap.car_loading,
                        R.mipmap.car_loaderr,
                        ((ViewHolder) holder).ivCarLoading,
                        context
                );


            // The name is series and model joined by a space; the range line below casts
            // getSurplusMileage to int, so 123.9 shows as 续航123km.
            h.tvBrandName.setText(homeCar.getSeriseName() + " " + homeCar.getModelName());
            h.tvPlateLicenseNo.setText(homeCar.getCarplate());
            //显示续航里程
            h.tvSustainedMileage.setText("续航" + (int) homeCar.getSurplusMileage() + "km");
            int percent = 0;
            //解析动力类型
            String dynamicModel = homeCar.getDynamicModel();
            //创建提示结果
            String result = "";
            // For oil cars, percent is remaining oil over tank volume, truncated: oil 30 and
            // volume "60" give 0.5, then 50, then 油量50%. If parsing the volume throws, the
            // exception is swallowed and the row keeps percent 0 and an empty label. Electric cars
            // take getSurplusElectric truncated, and any other model leaves 0 and an empty label.
            if(StringUtils.equalsNullable("油",dynamicModel)){
                try {
                    //剩余油量占油箱容量的比例
                    float prons = homeCar.getOil()/Float.parseFloat(homeCar.getOilVolume());
                    //换算为百分比
                    percent = (int) (prons*100);
                    //汇总数据
                    result = "油量"+percent+"%";
                }catch (Exception e){

                }
            }else if(StringUtils.equalsNullable("电",dynamicModel)){
                percent = (int) homeCar.getSurplusElectric();
                //汇总数据
                result = "电量"+percent+"%";
            }
            //显示油量或电量
            h.tvOil.setText(result);
            // Both progress bars are driven by the same percent value.
            h.oilProgress.setProgress(percent);
            h.mileageProgress.setProgress(percent);
            // The row's car travels on the button tag, so a click reads the car most recently
            // bound to this recycled view. submitListener is called without a null check and
            // always with isSelfCar true, so it must be set before any tap.
            h.btnAppointmentSubmit.setTag(homeCar);
            h.btnAppointmentSubmit.setOnClickListener(v->{
                HomeCar car = (HomeCar) v.getTag();
                submitListener.onSubmit(car,true);
            });
            // Text, background, colour and clickability are set on every bind, so a recycled row
            // always shows the submit state.
            h.btnAppointmentSubmit.setText(R.string.main_sheetdialog_submit);
            h.btnAppointmentSubmit.setBackgroundResource(R.drawable.selector_login_btn_confirm_bg);
            h.btnAppointmentSubmit.setTextColor(Color.WHITE);
            h.btnAppointmentSubmit.setClickable(true);
        } else {
            EmpytyHolder h = (EmpytyHolder) holder;
            h.btnAppointmentSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // emptyActionListener is also called without a check and must be set before
                    // the placeholder button is tapped.
                    emptyActionListener.onEmptyAction();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder type is chosen only at position == cars.size(). With 3 cars getItemCount
        // is 3 and positions 0 to 2 are all car rows, while an empty list gives a count of 1 and
        // position 0 becomes the placeholder.
        if(cars != null && position == cars.size()) {
            return emptyViewType;
        } else {
            return normalViewType;
        }
    }


    @Override
    public int getItemCount() {
        return (cars != null && cars.size() != 0) ? cars.size() : 1 ;

    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        //展示车辆图片
        @BindView(R.id.iv_car_loading)
        ImageView ivCarLoading;
        //续航里程
        @BindView(R.id.tv_sustainedMileage)
        TextView tvSustainedMileage;
        //品牌与车型
        @BindView(R.id.tv_brandName)
        TextView tvBrandName;
        //车牌号
        @BindView(R.id.tv_plateLicenseNo)
        TextView tvPlateLicenseNo;
        //油量或电量
        @BindView(R.id.tv_oil)
        TextView tvOil;
        @BindView(R.id.btn_appointment_submit)
        Button btnAppointmentSubmit;
        @BindView(R.id.oilProgress)
        ProgressBar oilProgress;
        @BindView(R.id.mileageProgress)
        ProgressBar mileageProgress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmpytyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.btn_submit)
        Button btnAppointmentSubmit;

        public EmpytyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 前三个字符使用 fontStyle3，其余使用 fontStyle4
     */
    public SpannableString createStyledText(String content) {
        SpannableString ss = new SpannableString(content);
        // Spans cover characters 0 to 3 and 3 to the end, so content needs at least three
        // characters, and context must already have been set by onCreateViewHolder.
        ss.setSpan(new TextAppearanceSpan(context, R.style.fontStyle3), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.fontStyle4), 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
