package com.renledor.enty;

/**
 * Response holding a greeting message and a status string, both kept as plain text.
 */
public class GreetingEnty extends BaseResponse {

  public String message;
  public String status;

  @Override
  public String toString() {
    return "GreetingEnty{" +
        "message='" + message + '\'' +
        ", status='" + status + '\'' +
        '}';
  }
}
