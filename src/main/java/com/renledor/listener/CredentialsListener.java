/*
 * Single callback that receives an access token and a refresh token.
 */
package com.renledor.listener;

public interface CredentialsListener {

    void onCredentials(String accessToken, String refreshToken);
}
