/*
 * Receives review-list actions as message or reply ids, plus an adapter position for the two open
 * actions. VipReviewAdapter calls openAnswer, reportReview, reportAnswer and deleteReview.
 */
package com.renledor.matching;

public interface VipReviewCallback {
    void openAnswer(String messageId, int adapterPosition);
    void writeAnswer(String messageId);
    void reportReview(String messageId);
    void reportAnswer(String replyId);
    void deleteReview(String messageId);
    void deleteAnswer(String replyId);
    void openReview(String messageId, int adapterPosition);
}
