/*
 * Holds a profile as public fields on a VipBaseEnty response: score as a double, plus nickname,
 * age and cardStatus, which LoginProfile does not have.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.util.List;

public class ProfileEnty extends VipBaseEnty {
    public double score;
    public String nickname, selfIntro, occupation, carModel, bodyShape;
    public String location, education, smoking, cardStatus;
    public int age, salary, height;
    public Interview interview;
    public Contact contact;
    public List<String> photos, badges, personality;

}
