package com.ixmeren.platform.sdk.test;

import org.apache.log4j.Logger;

public class TestAssignmentSDK {
  private String host;
  private String port;
  private String glcid;
  private String user;
  private String pwd;
  private String ims_source;
  private String ims_id;
  private String target_id;

  Logger log = Logger.getLogger("TestAssignmentSDK");

  public void doIt(String[] args) throws Exception {
  }

  public static void main(String[] args) {
    try {
      TestAssignmentSDK test = new TestAssignmentSDK();
      test.doIt(args);
    } catch (Exception e) {
      System.out.println("Class:" + e.getClass() + " Message:" + e.getMessage());
      e.printStackTrace();
    }
  }
}
