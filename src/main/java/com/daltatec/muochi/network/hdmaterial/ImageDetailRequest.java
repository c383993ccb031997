/*
 * Fetches the ImageDetail for one HD library entry: the id from the constructor goes to getView as
 * the id query parameter, and the detail comes back wrapped in Response under data.
 */
package com.daltatec.muochi.network.hdmaterial;

import com.daltatec.muochi.core.hd.ImageDetail;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class ImageDetailRequest extends BaseRequest<ImageDetailRequest.Response, HDMaterialService> {

    private String id;

    public ImageDetailRequest(String id) {
        super(ImageDetailRequest.Response.class, HDMaterialService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getView(id);
    }

    public class Response extends BaseResponse{
        private ImageDetail data;

        public ImageDetail getData() {
            return this.data;
        }

        public void setData(ImageDetail data) {
            this.data = data;
        }
    }
}
