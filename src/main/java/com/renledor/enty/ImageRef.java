package com.renledor.enty;

/**
 * Response returning the identifier of an image as a single imageId string.
 */
public class ImageRef extends BaseResponse {
  public String imageId;

  @Override
  public String toString() {
    return "Aae_2{" +
        "imageId='" + imageId + '\'' +
        '}';
  }
}
