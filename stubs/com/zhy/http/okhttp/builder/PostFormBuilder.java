// Stand-in for okhttputils' PostFormBuilder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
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
        // The part's type here is always application/octet-stream, while okhttputils guesses it
        // from the file name and falls back to that type only for unknown names.
        files.add(MultipartBody.Part.createFormData(name, filename,
                RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(() -> {
            Map<String, String> fields = params != null ? params : Collections.emptyMap();
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                fields.forEach(form::add);
                return request().url(url).post(form.build()).build();
            }
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            fields.forEach(multi::addFormDataPart);
            files.forEach(multi::addPart);
            return request().url(url).post(multi.build()).build();
        });
    }
}
