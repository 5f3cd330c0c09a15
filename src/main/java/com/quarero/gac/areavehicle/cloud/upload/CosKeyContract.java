/*
 * Contract for getting a storage key: fetchKey reports a QCloudKey or a failure message through
 * the callback, and the regional flag chooses which key.
 */
package com.quarero.gac.areavehicle.cloud.upload;

import com.quarero.gac.areavehicle.bean.QCloudKey;
import com.quarero.gac.areavehicle.callback.BaseCallback;

import dalvenix.tjtech.cc.core.BaseModelInterface;

public interface CosKeyContract {
    interface KeySource extends BaseModelInterface {
        void fetchKey(BaseCallback<QCloudKey> callback, boolean regional);
    }
}
