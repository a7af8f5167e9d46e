package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.quarato.in.myapplication.DataBinderMapperImpl());
  }
}
