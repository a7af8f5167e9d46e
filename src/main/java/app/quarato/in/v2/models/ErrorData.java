package app.quarato.in.v2.models;

public class ErrorData {
    private String code;
    private String message;
    private String title;
    private WarningDTO warningDTO;
    private transient Object data;
    private transient Throwable t;

    public ErrorData() {
    }

    public ErrorData(String message, String code) {
        this.message = message;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public WarningDTO getWarningDTO() {
        return warningDTO;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Throwable getT() {
        return t;
    }

    public void setT(Throwable t) {
        this.t = t;
    }
}
