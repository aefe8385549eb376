package com.renledor.enty;

/**
 * Response with an id and a type string; toString prints only the id.
 */
public class IdType extends BaseResponse {
  public String id;
  public String type;

  @Override
  public String toString() {
    return "Aae_10{" +
        "id='" + id + '\'' +
        '}';
  }
}
