/*
 * Holds the fields of a server reply's outer wrapper, each with a getter and setter, plus a nested
 * ModeErrorMessage pairing an error text with an error code. Nothing here checks code or fills the
 * fields itself.
 */
package dalvenix.tjtech.cc.core.net.model;

/**
 * 服务器返回数据的统一外层结构，字段名与 JSON 键一致
 *
 * @param <E> data 的类型
 */
public class BaseResponseModel<E> {
  /** 返回码，0 为成功 */
  private int code;

  /** 返回数据 */
  private E data;

  /** 提示信息 */
  private String msg;

  /** 错误码 */
  private String errCode;

  /**
   * An int defaults to 0, so a model whose code was never set reads as success by the field's own
   * rule.
   */
  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public E getData() {
    return data;
  }

  public void setData(E data) {
    this.data = data;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getErrCode() {
    return errCode;
  }

  public void setErrCode(String errCode) {
    this.errCode = errCode;
  }

  /** 交给 BaseObserver.onAttachError 的错误信息 */
  public static class ModeErrorMessage {
    /** 错误提示 */
    private String errmsg;

    /** 错误码 */
    private String errcode;

    public ModeErrorMessage() {
    }

    /**
     * Sets both values at once; the no-argument constructor leaves both null.
     */
    public ModeErrorMessage(String errmsg, String errcode) {
      this.errmsg = errmsg;
      this.errcode = errcode;
    }

    public String getErrmsg() {
      return errmsg;
    }

    public void setErrmsg(String errmsg) {
      this.errmsg = errmsg;
    }

    public String getErrcode() {
      return errcode;
    }

    public void setErrcode(String errcode) {
      this.errcode = errcode;
    }
  }
}
