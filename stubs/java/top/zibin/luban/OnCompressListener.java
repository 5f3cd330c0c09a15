// Stand-in for top.zibin.luban.OnCompressListener (Curzibn/Luban), which no Maven registry serves:
// the callbacks of Luban's asynchronous launch(), all on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
