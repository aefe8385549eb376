package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.util.List;

/**
 * Response of a VIP file upload: the stored paths, in the order of the files sent.
 */
public class VipProfileImageUploadResponseDTO extends VipBaseEnty {

    private List<String> path;

    public List<String> getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "VipProfileImageUploadResponseDTO{" +
                "path=" + path +
                ", code='" + code + '\'' +
                ", result=" + result +
                ", responseMsgCode=" + responseMsgCode +
                ", desc='" + desc + '\'' +
                '}';
    }
}
