/*
 * Keeps one shared BaseRepository and one MemberRepository for the member last asked for, each
 * built lazily with double-checked locking on volatile static fields. The member slot holds a
 * single database at a time, so asking for a different member id replaces the stored instance.
 */
package com.garvira.framework.data;

import com.garvira.framework.data.base.BaseRepository;
import com.garvira.framework.data.member.MemberRepository;

import app.media.files.ChatConstants;
import app.media.files.StringUtils;

/**
 * 数据库访问入口
 */
public class Repositories {

    //公共库
    public static volatile BaseRepository baseRepository;

    //当前用户库
    public static volatile MemberRepository memberRepository;

    /**
     * 连接公共库
     *
     * @return 数据访问处理者
     */
    public static BaseRepository baseRepository() {
        if (baseRepository == null) {
            synchronized (BaseRepository.class) {
                if (baseRepository == null) {
                    baseRepository = new BaseRepository(ChatConstants.LEVEL_LOW);
                }
            }
        }
        return baseRepository;
    }

    /**
     * 连接成员库
     *
     * @param memberId 用户id
     * @return 数据访问处理者
     */
    public static MemberRepository memberRepository(String memberId) {
        // A null or empty id skips creation and returns whatever instance is already stored, which
        // is null before any valid call.
        if (StringUtils.isNotEmpty(memberId)) {
            if (memberRepository == null || !memberRepository.getMemberId().equals(memberId)) {
                synchronized (MemberRepository.class) {
                    if (memberRepository == null || !memberRepository.getMemberId().equals(memberId)) {
                        memberRepository = new MemberRepository(memberId, ChatConstants.LEVEL_HIGH);
                    }
                }
            }
        }
        return memberRepository;
    }

}
