// Stand-in for OkGo's FileCallback (com.lzy.okgo.callback.FileCallback): writes the reply body to a file.
package com.lzy.okgo.callback;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * Writes the body to folder/fileName (the folder is created when missing, an existing file is
 * replaced) and hands that File to onSuccess.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String folder;
    private final String fileName;

    public FileCallback(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        // A null folder throws here, while OkGo's FileCallback uses a default download folder
        // instead.
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.body().source());
        }
        return file;
    }
}
