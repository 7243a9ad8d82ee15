// Stand-in for okhttputils' PostFormBuilder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stands in for okhttputils' PostFormBuilder: a form POST, sent as multipart once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<MultipartBody.Part> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(MultipartBody.Part.createFormData(name, filename,
                RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(() -> {
            FormBody.Builder form = new FormBody.Builder();
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                    multi.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (MultipartBody.Part part : files) {
                multi.addPart(part);
            }
            return request().url(url).post(files.isEmpty() ? form.build() : multi.build()).build();
        });
    }
}
