// Stand-in for com.tencent.qcloud.core.auth.QCloudLifecycleCredentials (Tencent COS SDK, not served):
// credentials with a validity period.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {

    boolean isValid();
}
