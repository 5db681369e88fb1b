/*
 * Builds signed JWTs whose subject is an account, issued now and expiring after a configured
 * number of seconds; the IUser overload also adds a tenantId claim.
 */
package com.alrania.base.jwt;

import com.alrania.uc.api.model.IUser;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * JWT令牌生成
 */
@Component
public class JwtTokenHandler {

    /**
     * Used as the HS512 key after UTF-8 encoding; jwt.secret has no default, so the placeholder
     * must be configured for the bean to be created.
     */
    @Value("${jwt.secret}")
    private String secret;

    /**
     * 有效期（秒）
     */
    @Value("${jwt.expiration:3600}")
    private long expiration;

    /**
     * 为用户生成令牌，携带其租户id
     */
    public String generateToken(IUser user) {
        return builder(user.getAccount()).claim("tenantId", user.getTenantId()).compact();
    }

    /**
     * 为账号生成令牌
     */
    public String generateToken(String account) {
        return builder(account).compact();
    }

    private JwtBuilder builder(String account) {
        long now = System.currentTimeMillis();
        // expiration is a long, so the millisecond product is computed in long; with the default
        // 3600, exp lands 3,600,000 ms after iat.
        return Jwts.builder().setSubject(account).setIssuedAt(new Date(now))
                .setExpiration(new Date(now + expiration * 1000))
                .signWith(SignatureAlgorithm.HS512, secret.getBytes(StandardCharsets.UTF_8));
    }
}
