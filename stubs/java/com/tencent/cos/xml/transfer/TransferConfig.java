// Stand-in for com.tencent.cos.xml.transfer.TransferConfig (Tencent COS SDK, not served): transfer
// tuning, none of which applies to the local folder.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
