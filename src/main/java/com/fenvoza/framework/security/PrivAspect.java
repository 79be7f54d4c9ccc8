/*
 * Checks permissions before each method of Spring controller and REST controller beans. The join
 * point gives only a method name and its arguments, so the advice finds the concrete Method by
 * name, argument count and runtime argument types. It then passes that method's first Priv
 * annotation to PrivCheck. A method that has no Priv annotation, or that cannot be matched, fails
 * with NoPrivException.
 */
package com.fenvoza.framework.security;

import com.fenvoza.framework.Current;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.security.exception.NoPrivException;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class PrivAspect {
	@Before("(within(@org.springframework.stereotype.Controller *) || within(@org.springframework.web.bind.annotation.RestController *)) ")
	public void requestLimit(final JoinPoint joinPoint) {
		try {
			String pkg = joinPoint.getTarget().getClass().getPackage().getName();
			// Controllers whose package starts with org.springframework are exempt from the check.
			if(pkg.startsWith("org.springframework")) {
				return ;
			}
			Method[] methods = joinPoint.getTarget().getClass().getMethods();
			// Overloads are first narrowed to the same name and argument count. The loop below
			// then takes the first one whose parameter types fit the actual arguments.
			List<Method> candidates=Arrays.asList(methods).stream().filter(m->m.getName().equals(joinPoint.getSignature().getName())).filter(m->m.getParameterTypes().length==joinPoint.getArgs().length).collect(Collectors.toList());
			Method target=null;
			Object[] args=joinPoint.getArgs();
			for(Method m:candidates) {
				boolean match=true;
				for(int i=0;i<m.getParameterTypes().length;i++) {
					Class<?> type=m.getParameterTypes()[i];
					if(type.isPrimitive()) {
						try {
							// A primitive parameter receives a boxed argument, and a wrapper class
							// exposes its primitive class in its static TYPE field. For example,
							// an Integer argument yields int.class and so matches an int
							// parameter.
							Object ntype=args[i].getClass().getField("TYPE").get(null);
							if(!ntype.equals(type)) {
								match=false;
								break;
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (NoSuchFieldException e) {
							e.printStackTrace();
						} 
						
					}else {
						// A null argument fits any reference parameter. Overloads that differ only
						// in such types therefore resolve to the first one found.
						if(args[i]!=null&&!type.isInstance(args[i])) {
							match=false;
							break;
						}
					}
				}
				if(match) {
					target=m;
					break;
				}
			}
			if(target!=null) {
				Priv[] privs=target.getAnnotationsByType(Priv.class);
				if(privs.length>0) {
					PrivCheck.check(privs[0].login(),privs[0].loginType(),privs[0].userType(),privs[0].value(), Current.getExecuteContext());
				}else {
					throw new NoPrivException("方法需要添加@Priv注解："+joinPoint.getSignature().toString());
				}
			}else {
				throw new NoPrivException("方法未匹配："+joinPoint.getSignature().toString());
			}
			
		} catch (SecurityException e) {
		} 
	}

}
