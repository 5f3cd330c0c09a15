// Stand-in for com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider (Tencent COS SDK, not
// served): the app subclasses it and supplies fetchNewCredentials(); the service asks it for
// credentials before each transfer.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {

    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    /** Returns the cached credentials while they are valid, otherwise fetches new ones. */
    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
