/*
 * Validates the invoice form, saves the title, tax number and email for the chosen invoice type in
 * user preferences, then asks the model to submit and turns the callback into view updates. The
 * checks run in a fixed order, and the first failure shows a toast and returns before any progress
 * indicator or request starts. A failure message that ResponseCodeChecker treats as unauthorized
 * leads to navigateToMain instead of an error result. Both submitInvoice forms share these steps
 * and differ only in the fields they forward.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.PasswordUtils;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.utils.ResponseCodeChecker;

import java.util.List;

import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.EmailUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class InvoicePresenterImpl extends BasePresenter<InvoiceContract.InvoiceView, InvoiceContract.InvoiceModel> implements InvoiceContract.InvoicePresenter {

    public InvoicePresenterImpl(InvoiceContract.InvoiceView view, Activity activity) {
        super(view, activity);

    }

    @Override
    protected void createModel() {
        // Called by the base presenter to supply the model that both submit methods use.
        model = new InvoiceModelImpl();
    }

    @Override
    public void navigateToMain() {
        // Only receivers holding the named permission get the broadcast; the main screen is
        // started after it is sent.
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.areavehicle.permission.RECEIVER_CHANGE_USER");
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }

    @Override
    public void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph, String email, String deliver) {
        if(StringUtils.isBlank(type)) {
            view.showToast("请选择发票类型");
            return;
        }
        if(StringUtils.isBlank(title)) {
            view.showToast("请输入发票抬头");
            return;
        }
        // type is already known to be non-blank, so type.equals cannot throw here; the tax number
        // is required only for CORPORATION invoices.
        if(StringUtils.isBlank(dutyParagraph) && type.equals("CORPORATION")) {
            view.showToast("请输入纳税人识别号");
            return;
        }
        // The validity result blocks only CORPORATION invoices, so an individual invoice passes
        // whatever tax number it carries.
        if(!PasswordUtils.isValidTaxNo(dutyParagraph) && type.equals("CORPORATION")) {
            view.showToast("请输入正确的纳税人识别号");
            return;
        }
        if(StringUtils.isBlank(email)) {
            view.showToast("请输入邮箱");
            return;
        }
        if(!EmailUtils.isValidEmail(email)) {
            view.showToast("请输入正确的邮箱地址");
            return;
        }
        // Values are saved before the request is sent, so they stay stored even if the submission
        // fails; company and individual invoices use separate keys, and any other type saves
        // nothing.
        if (StringUtils.equalsNullable("CORPORATION", type)) {
            PrefsUtils.putUserString(getActivity(), "invoiceRise", title);
            PrefsUtils.putUserString(getActivity(), "invoiceDutyParagraph", dutyParagraph);
            PrefsUtils.putUserString(getActivity(), "invoiceEmail", email);
        } else if (StringUtils.equalsNullable("INDIVIDUAL", type)) {
            PrefsUtils.putUserString(getActivity(), "invoiceRisePerson", title);
            PrefsUtils.putUserString(getActivity(), "invoiceEmailPerson", email);
        }
        // Every callback path below ends with dismissProgress, on success and on both failure
        // branches.
        view.showProgress();
        model.submitInvoice(type, photos, fare, title, dutyParagraph, email, deliver, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                showSuccess(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                // An unauthorized code leads to navigateToMain with no result message; any other
                // text goes to showSubmitResult with success false.
                if(ResponseCodeChecker.isUnauthorizedCode(errorMsg)){
                    navigateToMain();
                }else{
                    view.showSubmitResult(errorMsg, false);
                }
                view.dismissProgress();
            }

            private void showSuccess(String data) {
                view.showSubmitResult(data, true);
                view.dismissProgress();
            }
        });
    }

    @Override
    public void submitInvoice(String type, List<String> photos, double fare, String title, String dutyParagraph, String email, String companyAddress, String companyTel, String depositBank, String depositAccount, String deliver) {
        // Same validation, saving and result handling as the short form; the company and bank
        // fields are sent without being checked.
        if(StringUtils.isBlank(type)) {
            view.showToast("请选择发票类型");
            return;
        }
        if(StringUtils.isBlank(title)) {
            view.showToast("请输入发票抬头");
            return;
        }
        if(StringUtils.isBlank(dutyParagraph) && type.equals("CORPORATION")) {
            view.showToast("请输入纳税人识别号");
            return;
        }
        if(!PasswordUtils.isValidTaxNo(dutyParagraph) && type.equals("CORPORATION")) {
            view.showToast("请输入正确的纳税人识别号");
            return;
        }
        if(StringUtils.isBlank(email)) {
            view.showToast("请输入邮箱");
            return;
        }
        if(!EmailUtils.isValidEmail(email)) {
            view.showToast("请输入正确的邮箱地址");
            return;
        }
        if (StringUtils.equalsNullable("CORPORATION", type)) {
            PrefsUtils.putUserString(getActivity(), "invoiceRise", title);
            PrefsUtils.putUserString(getActivity(), "invoiceDutyParagraph", dutyParagraph);
            PrefsUtils.putUserString(getActivity(), "invoiceEmail", email);
        } else if (StringUtils.equalsNullable("INDIVIDUAL", type)) {
            PrefsUtils.putUserString(getActivity(), "invoiceRisePerson", title);
            PrefsUtils.putUserString(getActivity(), "invoiceEmailPerson", email);
        }
        view.showProgress();
        model.submitInvoice(type, photos, fare, title, dutyParagraph, email, companyAddress, companyTel, depositBank, depositAccount, deliver, new BaseCallback<String>() {
            @Override
            public void onResult(String data) {
                showSuccess(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                if(ResponseCodeChecker.isUnauthorizedCode(errorMsg)){
                    navigateToMain();
                }else{
                    view.showSubmitResult(errorMsg, false);
                }
                view.dismissProgress();
            }

            private void showSuccess(String data) {
                view.showSubmitResult(data, true);
                view.dismissProgress();
            }
        });
    }
}
