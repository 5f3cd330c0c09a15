/*
 * Declares the three roles of the parking-bill upload screen: a view that shows pictures and bill
 * results, a model that sends bills or loads them by order number, and a presenter that connects
 * the two.
 */
package com.quarero.gac.areavehicle.ui.uploadparkingbill;

import android.content.Intent;

import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.request.StopBillRequestBillBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModelInterface;
import dalvenix.tjtech.cc.core.BasePresenterInterface;
import dalvenix.tjtech.cc.core.BaseView;

public interface UploadParkingBillContract {
    interface UploadParkingBillView extends BaseView{
        void checkLogin();

        void showImages(List<ImageEntity> entities);

        void showSubmitResult(StopBillBean bean);

        void showStopBillInfo(StopBillBean bean);
    }

    interface UploadParkingBillModel extends BaseModelInterface{
        void submitStopBill(StopBillRequestBillBody body, BaseCallback<StopBillBean> callback);

        void updateStopBill(StopBillRequestBillBody body, BaseCallback<StopBillBean> callback);

        void submitStopBillById(String orderNo, BaseCallback<StopBillBean> callback);
        void updateStopBillById(String orderNo, BaseCallback<StopBillBean> callback);
    }

    interface UploadParkingBillPresenter extends BasePresenterInterface{

        void showImageSourceDialog(int position);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * In the implementation, type true sends the body as a new bill and false as an update,
         * after its pictures are uploaded.
         */
        void submitStopBill(StopBillRequestBillBody body, boolean type);

        /**
         * Here type true loads through updateStopBillById and false through submitStopBillById,
         * the reverse pairing of submitStopBill.
         */
        void submitStopBillByOrderNo(String orderNo, boolean type);
    }
}
