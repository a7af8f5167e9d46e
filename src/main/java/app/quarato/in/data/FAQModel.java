/*
 * Holds one FAQ entry as a question and answer pair, which Gson maps to and from the JSON keys
 * "question" and "answer". @Expose only matters when the Gson instance excludes fields without
 * that annotation.
 */
package app.quarato.in.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQModel {

    @SerializedName("question")
    @Expose
    private String  _ques;

    @SerializedName("answer")
    @Expose
    private String  _answ;

    public FAQModel(String ques, String answ) {
        this._ques = ques;
        this._answ = answ;
    }

    public String get_answ() {
        return _answ;
    }

    public String get_ques() {
        return _ques;
    }

    public void set_answ(String _answ) {
        this._answ = _answ;
    }

    public void set_ques(String _ques) {
        this._ques = _ques;
    }

    @Override
    public String toString() {
        return "FAQModel{" +
                "_ques='" + _ques + '\'' +
                ", _answ='" + _answ + '\'' +
                '}';
    }
}
