package com.velnofen.stls.mvvm.nav_mine.res_model;

import com.velnofen.stls.http.model.BaseResModel;

/**
 * The API_USER_DATA_STATISTICS reply; the mine screen reads none of its counts.
 */
public class UserDataStatisticsResModel extends BaseResModel {
}
