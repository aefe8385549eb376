package com.renledor.enty;

import java.io.Serializable;

/**
 * Version check response. The app name, OS type and current version appear both at the top level
 * and inside VersionDTO. The DTO adds the update URL, a needUpdate flag and a server status flag.
 */
public class VersionInfo extends BaseResponse {
  public String appName;
  public String osType;
  public String currentVersion;
  public VersionDTO versionDTO;

  /**
   * Serializable, so the version details can be passed on apart from the outer response.
   */
  public static class VersionDTO implements Serializable {
    public String appName;
    public String osType;
    public String currentVersion;
    public String updateUrl;
    public boolean needUpdate;
    public boolean serverStatus;
  }
}
