/*
 * Describes who sent a message: a nickname and a list of photo strings, serializable so a Message
 * holding it can be serialized.
 */
package com.renledor.matching;

import java.io.Serializable;
import java.util.List;

public class Sender implements Serializable {
    public String nickname;
    public List<String> photos;

    public String getNickname() {
        return nickname;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
