package vn.quaratra.network;

import vn.quaratra.services.ImageService;

/**
 * Task chạy trên main thread, chuyển dữ liệu ảnh nhận được cho ImageService.
 */
class ImageDataTask implements Runnable {

 final ImageHttpListener listener;
 final byte[] data;

 ImageDataTask(ImageHttpListener owner, byte[] bytes) {
        this.listener = owner;
        this.data = bytes;
    }

    @Override
    public void run() {
        // The listener's url tells ImageService which request these bytes answer.
        ImageService.onReceivedImage(listener.url, data);
    }
}
