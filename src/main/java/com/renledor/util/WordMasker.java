/*
 * Masks listed words in text by replacing each occurrence with the same number of asterisks.
 * maskBadWords walks the fixed word list, and makeStars builds the mask for each entry.
 */
package com.renledor.util;

public class WordMasker {

    /**
     * Entries are matched as regular expressions by replaceAll, but each is plain Hangul with no
     * metacharacters, so it matches literally. Order matters: a shorter entry placed earlier masks
     * its letters inside a longer word first. For example, a two-syllable entry inside a later
     * three-syllable entry leaves one syllable showing, and the longer entry then no longer
     * matches. A repeated entry finds nothing on its later pass, because its text is already
     * starred.
     */
    private static String[] badWords = {
            "년아",
            "썅년",
            "새끼",
            "병신",
            "시발",
            "씨발",
            "조건",
            "조건만남",
            "ㅈㄱ",
            "ㅈㄱㅁㄴ",
            "ㅈㄱ만남",
            "병신",
            "ㅄ",
            "ㅂㅅ",
            "ㅅㅂ",
            "자지",
            "보지",
            "잦이",
            "십창",
            "씹창",
            "미친",
            "개새끼",
            "걸레",
            "걸래",
            "아다",
            "엄창",
            "앰창",
            "엠창",
            "애미",
            "운영자",
            "색스",
            "섹스",
            "쌕쓰",
            "쎅쓰",
            "강간",
            "그지년",
            "거지년",
            "자위",
            "잠지",
            "짬지",
            "좆",
            "대딸",
            "매춘",
            "보오지",
            "까시",
            "사카",
            "성관계",
            "성감대",
            "성인용품",
            "스와핑",
            "애미",
            "빨아",
            "정액",
            "후장",
            "자위",
            "좃",
            "소라",
            "일배",
            "사카",
            "까시",
            "포르노",
            "뽀르노",
            "고추",
            "강간",
            "카섹",
            "카쌕",
            "카쎅",
            "카색스",
            "카쌕스",
            "최음",
            "창년",
            "창녀",
            "매너",
            "상황극",
            "떡치자",
            "ㅅㅅ",
            "박아",
            "빨통",
            "개년",
            "근친",
            "딸딸이",
            "딸따리",
            "까시",
            "봊이",
            "따먹어",
            "입사",
            "질사",
            "얼싸",
            "성기",
            "ㅁㄴ",
            "ㅁㄴ",
            "항문",
            "젖",
            "사까",
            "애비",
            "오르가즘",
            "올가즘",
            "입싸",
            "질싸",
            "애무"
    };

    /**
     * Applies each entry in turn to the previous result. input must be non-null, and text with no
     * listed words is returned unchanged.
     */
    public static String maskBadWords(String input) {

        String result = input;

        for (int i = 0; i < badWords.length; i++) {
            result = result.replaceAll(badWords[i], makeStars(badWords[i]));
        }

        return result;
    }
    /**
     * Produces one asterisk per char of key, so a three-syllable word gives *** and an empty key
     * gives "".
     */
    public static String makeStars(String key){
        String result = "";
        for(int i = 0; i < key.length(); i++){
            result += "*";
        }
        return result;
    }
}
