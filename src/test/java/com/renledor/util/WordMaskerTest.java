package com.renledor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordMaskerTest {

    @Test
    public void masksEveryListedWordWithOneStarPerCharacter() {
        assertEquals("안녕하세요 반가워요", WordMasker.maskBadWords("안녕하세요 반가워요"));
        assertEquals("** 너 ** 아냐", WordMasker.maskBadWords("시발 너 병신 아냐"));
        // substrings of longer text are masked, and every occurrence is
        assertEquals("이**야 **!", WordMasker.maskBadWords("이새끼야 새끼!"));
        // list order: the shorter entry is masked first, so the longer one keeps its tail
        assertEquals("**만남", WordMasker.maskBadWords("조건만남"));
        assertEquals("개**", WordMasker.maskBadWords("개새끼"));
        assertEquals("ㅋㅋ ** ***", WordMasker.maskBadWords("ㅋㅋ ㅅㅂ 운영자"));
    }
}
