/*
 * Runnable posted to the main thread; it marks the review data as loaded and parses the response
 * body there.
 */
package vn.quaratra.services;

class ReviewResponseTask implements Runnable {
    final ReviewService owner;
    final String body;

    ReviewResponseTask(ReviewService owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        owner.dataLoaded = true;
        owner.parseReviewResponse(this.body);
    }
}
