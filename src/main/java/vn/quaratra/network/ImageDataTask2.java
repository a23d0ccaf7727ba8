package vn.quaratra.network;

import vn.quaratra.services.ImageService;

/**
 * Task chạy trên main thread, chuyển dữ liệu ảnh nhận được cho ImageService.
 */
class ImageDataTask2 implements Runnable {

 final ImageHttpListener2 listener;
 final byte[] data;

 ImageDataTask2(ImageHttpListener2 owner, byte[] bytes) {
        this.listener = owner;
        this.data = bytes;
    }

    @Override
    public void run() {
        // The listener's url tells ImageService which request these bytes answer.
        ImageService.onReceivedImage(listener.url, data);
    }
}
