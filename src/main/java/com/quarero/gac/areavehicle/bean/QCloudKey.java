/*
 * Holds a set of temporary storage credentials: a nested Credentials with a secret id, a secret
 * key and a session token, plus start and expiry times as longs.
 */
package com.quarero.gac.areavehicle.bean;

/**
 * Temporary Tencent COS credentials.
 */
public class QCloudKey {
    private Credentials credentials;
    private long startTime;
    /**
     * startTime and expiredTime carry no unit here, so any validity check has to compare them with
     * a clock value in the same unit.
     */
    private long expiredTime;

    public Credentials getCredentials() {
        return credentials;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public static class Credentials {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
